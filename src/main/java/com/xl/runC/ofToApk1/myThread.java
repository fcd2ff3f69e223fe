/*
 * A Thread that only stores a task number and adds no run behavior.
 */
package com.xl.runC.ofToApk1;

public class myThread extends Thread {
	int tasknum;//任务编号
	public myThread(int num) {
		super();
		tasknum = num;
	}
	
	
}
