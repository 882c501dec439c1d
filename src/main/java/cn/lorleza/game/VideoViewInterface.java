/*
 * Defines a single no-argument callback, onComplete, for implementers to supply.
 */
package cn.lorleza.game;

public interface VideoViewInterface {
	public void onComplete();
}
