LOCAL_SRC_FILES:=main.c
LOGO:=logo.xml
