/*
 * Converts between XML-escaped and plain text. getString reads the input once with a three-state
 * machine that turns named entities from the zhuan table and decimal numeric references into
 * characters and copies everything else. getZhuan goes the other way but escapes only the five XML
 * special characters. Both methods build their result in a fresh StringBuffer and keep no state
 * between calls, so they can be called in any order.
 */
package com.xl.xml;

import com.xl.game.math.Str;

//字串类
public class xmlString {
		/**
		 * Rows are {character, entity} pairs. At each '&', getString tries them in this order and
		 * keeps the first match, so &nbsp; decodes to a plain space. getZhuan does not use this
		 * table.
		 */
		static final String zhuan[][]={ { "<", "&lt;" }, { ">", "&gt;" }, { " ", "&nbsp;" }, { "&", "&amp;" }, { "'", "&apos;" }, { "\"", "&quot;" }, { "¡", "&iexcl;" }, { "Á", "&Aacute;" },
		                         { "á", "&aacute;" }, { "¢", "&cent;" }, { "Â", "&Acirc;" }, { "â", "&acirc;" }, { "£", "&pound;" }, { "Ã", "&Atilde;" }, { "ã", "&atilde;" }, { "¤", "&curren;" }, { "Ä", "&Auml;" }, { "ä", "&auml;" }, { "¥", "&yen;" }, { "Å", "&Aring;" }, { "å", "&aring;" }, { "¦", "&brvbar;" },
		                         { "Æ", "&AElig;" }, { "æ", "&aelig;" }, { "§", "&sect;" }, { "Ç", "&Ccedil;" }, { "ç", "&ccedil;" }, { "¨", "&uml;" }, { "È", "&Egrave;" }, { "è", "&egrave;" }, { "©", "&copy;" }, { "É", "&Eacute;" }, { "é", "&eacute;" },
		                         { "ª", "&ordf;" }, { "Ê", "&Ecirc;" }, { "ê", "&ecirc;" }, { "«", "&laquo;" }, { "Ë", "&Euml;" }, { "ë", "&euml;" }, { "¬", "&not;" }, { "Ì", "&Igrave;" }, { "ì", "&igrave;" }, { "\u00ad", "&shy;" }, { "Í", "&Iacute;" }, { "í", "&iacute;" },
		                         { "®", "&reg;" }, { "Î", "&Icirc;" }, { "î", "&icirc;" }, { "¯", "&macr;" }, { "Ï", "&Iuml;" }, { "ï", "&iuml;" }, { "°", "&deg;" }, { "Ð", "&ETH;" }, { "ð", "&eth;" }, { "±", "&plusmn;" }, { "Ñ", "&Ntilde;" }, { "ñ", "&ntilde;" },
		                         { "²", "&sup2;" }, { "Ò", "&Ograve;" }, { "ò", "&ograve;" }, { "³", "&sup3;" }, { "Ó", "&Oacute;" }, { "ó", "&oacute;" }, { "´", "&acute;" }, { "Ô", "&Ocirc;" }, { "ô", "&ocirc;" }, { "µ", "&micro;" }, { "Õ", "&Otilde;" }, { "õ", "&otilde;" },
		                         { "¶", "&para;" }, { "Ö", "&Ouml;" }, { "ö", "&ouml;" }, { "·", "&middot;" }, { "×", "&times;" }, { "÷", "&divide;" }, { "¸", "&cedil;" }, { "Ø", "&Oslash;" }, { "ø", "&oslash;" }, { "¹", "&sup1;" }, { "Ù", "&Ugrave;" }, { "ù", "&ugrave;" },
		                         { "º", "&ordm;" }, { "Ú", "&Uacute;" }, { "ú", "&uacute;" }, { "»", "&raquo;" }, { "Û", "&Ucirc;" }, { "û", "&ucirc;" }, { "¼", "&frac14;" }, { "Ü", "&Uuml;" }, { "ü", "&uuml;" }, { "½", "&frac12;" }, { "Ý", "&Yacute;" }, { "ý", "&yacute;" },
		                         { "¾", "&frac34;" }, { "Þ", "&THORN;" }, { "þ", "&thorn;" }, { "¿", "&iquest;" }, { "ß", "&szlig;" }, { "ÿ", "&yuml;" }, { "À", "&Agrave;" }, { "à", "&agrave;" } };
    /**
     * A null argument throws NullPointerException at length(), and an empty one returns an empty
     * string.
     */
    public static String getString(String StrXml)
    {
        // State 0 copies text, state 1 follows a '&' that matched no table entry, and state 2
        // collects the digits of a numeric reference.
        int status = 0;
        int code = 0;
        StringBuffer str=new StringBuffer();
        for (int i = 0; i < StrXml.length(); i++)
        {
            int c = StrXml.charAt(i); 
            switch (status)
            {
                case 0: //正文
                    if (c == '&') { status = 1; 
                    // Only named entities are tried here. When none matches, status stays 1 and
                    // the next character decides how the '&' is written.
                    for (int j = 0; j < zhuan.length; j++)
			            {
			                if (Str.strcmp(StrXml,i,zhuan[j][1])) { 
			                	str.append(zhuan[j][0]);
			                	status = 0; 
			                	// E.g. "&lt;" at i appends '<' and moves i by 3, so the loop
			                	// resumes after ';'.
			                	i += zhuan[j][1].length()-1;break; 
			                }
			            }

                    }
                    else  str.append((char)c); break;

                case 1: //'&' 后未匹配到实体
                	// '&#' starts a numeric reference. Any other character is written after the
                	// '&', so "&x" stays "&x".
                	if (c == '#') status = 2;
                	else{
                	str.append('&');
                	str.append((char)c); status = 0;
                	}
                break;

                case 2: //数字
                    // Decimal digits accumulate, e.g. "&#65;" gives code 65 and appends 'A' at
                    // ';'.
                    if (c >= '0' && c <= '9') code = code * 10 + (c - '0');
                    else if (c == ';') { str.append((char)code); status = 0; code = 0; }
                    else { str.append((char)c); status = 0; }
                break;
            }
        }
        // a '&' ending the text is kept like one inside it
        if (status == 1) str.append('&');
        return str.toString();
    }
    
    //转义
    public static String getZhuan(String v)
    {
    	// Escapes only the five XML special characters; everything else, including non-ASCII, is
    	// copied unchanged. E.g. "a<b" becomes "a&lt;b".
    	StringBuffer str=new StringBuffer();
        for (int i = 0; i < v.length(); i++)
        {
            switch (v.charAt(i))
            {
                // Each entity written in this switch also appears in zhuan, which getString
                // decodes.
                case '"': str.append("&quot;"); break;
                case '&': str.append("&amp;"); break;
                case '\'': str.append("&apos;"); break;
                case '<': str.append("&lt;"); break;
                case '>': str.append("&gt;"); break;
                default: str.append(v.charAt(i)); break;
            }
        }
        return str.toString();
    }

}
