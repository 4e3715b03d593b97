/*
 * Completion callback with a success flag and a response string, implemented by screens that start
 * a DoTask.
 */
package com.mimevan.cashapps;

public interface TaskDoneInterface {
	
	public void onTaskDone(boolean successful,String response);	

}
