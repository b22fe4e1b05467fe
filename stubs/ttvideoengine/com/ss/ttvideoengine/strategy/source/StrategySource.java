/* Stand-in for the TTVideoEngine player SDK (not served): a video to play, known by its id. */
package com.ss.ttvideoengine.strategy.source;

public abstract class StrategySource {

    public abstract String vid();
}
