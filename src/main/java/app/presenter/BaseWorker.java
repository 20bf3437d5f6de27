/*
 * Base for background jobs, with a cancel flag, an optional pending request and a lazily created
 * executor.
 */
package app.presenter;

import app.callback.EmptyMarker;
import app.launch.LaunchController;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public abstract class BaseWorker {

	public Executor executor;
	public boolean cancelled = false;
	public EmptyMarker pendingRequest;

	/**
	 * Marks the worker cancelled; if a pending request exists and its controller has not launched
	 * yet, launches it before dropping the reference. The cast requires the pending request to be
	 * a LaunchController.
	 */
	public void cancel(boolean mayInterruptIfRunning){
		this.cancelled=true;
		EmptyMarker pendingRequest = this.pendingRequest;
		if(pendingRequest != null) {
			LaunchController controller = (LaunchController) pendingRequest;
			if (!controller.launched) {
				controller.launch();
			}
		}
		this.pendingRequest=null;
	}

	public boolean isCancelled(){
		return this.cancelled;
	}

	public abstract String getTag();

	public abstract void execute();

	/**
	 * Creates one single-thread executor on the first call and returns that same one afterwards.
	 */
	public Executor getExecutor(){
		if(this.executor==null){
			this.executor = Executors.newSingleThreadExecutor();
		}
		return executor;
	}
}
