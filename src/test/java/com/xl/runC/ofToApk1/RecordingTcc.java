package com.xl.runC.ofToApk1;

import java.util.ArrayList;
import java.util.List;

/**
 * tccRunActivity with the engine's entry points recorded instead of sent to the stand-in library:
 * each call adds "name(args)" to calls.
 */
public class RecordingTcc extends tccRunActivity {
	public final List<String> calls = new ArrayList<String>();

	@Override
	public void native_setRunC(String run_name) {
		calls.add("native_setRunC(" + run_name + ")");
	}

	@Override
	public void native_init() {
		calls.add("native_init()");
	}

	@Override
	public void native_event(int type, int code, int value) {
		calls.add("native_event(" + type + "," + code + "," + value + ")");
	}

	@Override
	public void native_runTimeCD(Runnable m) {
		calls.add("native_runTimeCD(" + m.getClass().getSimpleName() + ")");
	}

	@Override
	public void vm_motion(int a, int b, int c, int d) {
		calls.add("vm_motion(" + a + "," + b + "," + c + "," + d + ")");
	}
}
