/*
 * Runs shell commands in three ways. RootCmd feeds a command to an su process through its stdin,
 * runCommand executes a command line directly, and run starts a ProcessBuilder and returns its
 * combined output. RootCmd and runCommand return true whenever no exception occurs, whatever the
 * command's exit status.
 */
package com.xl.runC.ofToApk1;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 执行命令
 */
public class Cmd {

	// run as root
	public static boolean RootCmd(String cmd) {
		Process process = null;
		DataOutputStream os = null;
		try {
			process = Runtime.getRuntime().exec("su");
			os = new DataOutputStream(process.getOutputStream());
			// Writing exit after the command makes the root shell end, so waitFor can return.
			os.writeBytes(cmd + "\n");
			os.writeBytes("exit\n");
			os.flush();
			// the output is read before waiting, or a command that fills the pipe never ends
			RunExec.inputStream2String(process.getInputStream(), "utf-8");
			process.waitFor();
		} catch (Exception e) {
			return false;
		} finally {
			try {
				if (os != null) {
					os.close();
				}
				process.destroy();
			} catch (Exception e) {
			}
		}
		return true;
	}

	// 调用系统的runtime执行命令
	public static boolean runCommand(String cmd) {
		Process process = null;
		try {
			// Runtime.exec(String) splits cmd on whitespace and starts no shell, so pipes or
			// redirects in it are not interpreted.
			process = Runtime.getRuntime().exec(cmd);
			process.waitFor();
		} catch (Exception e) {
			return false;
		} finally {
			try {
				process.destroy();
			} catch (Exception e2) {
			}
		}
		return true;
	}

	// 执行命令
	public static synchronized String run(String[] shell, String dir) throws IOException {
		StringBuffer outBuf = new StringBuffer();
		Process process = null;
		InputStream in = null;
		try {// 创建一个新的进程
			ProcessBuilder pb = new ProcessBuilder(shell);
			if (dir != null)
				pb.directory(new File(dir));
			// Merging stderr into stdout lets one loop drain both. Each chunk of up to 1024 bytes
			// is decoded with the default charset.
			pb.redirectErrorStream(true);
			process = pb.start();
			in = process.getInputStream();
			// 使用这个输入流从进程读取信息
			byte[] re = new byte[1024];
			int n;
			while ((n = in.read(re)) != -1) {
				outBuf.append(new String(re, 0, n));
			}
			if (in != null)
				in.close();
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
		return outBuf.toString();
	}

}
