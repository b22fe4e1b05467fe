/* Stand-in for the TTVideoEngine player SDK (not served): a video played straight from its urls. */
package com.ss.ttvideoengine.source;

import com.ss.ttvideoengine.strategy.source.StrategySource;

import java.util.ArrayList;
import java.util.List;

/**
 * The built source shares its builder's item list; firstUrl gives the first item's url, or null
 * when no item was added.
 */
public class DirectUrlSource extends StrategySource {

    private final String vid;
    private final List<UrlItem> items;

    private DirectUrlSource(String vid, List<UrlItem> items) {
        this.vid = vid;
        this.items = items;
    }

    @Override
    public String vid() {
        return vid;
    }

    public String firstUrl() {
        return items.isEmpty() ? null : items.get(0).url;
    }

    public static class UrlItem {
        final String url;

        private UrlItem(String url) {
            this.url = url;
        }

        public static class Builder {
            private String url;

            public Builder setUrl(String url) {
                this.url = url;
                return this;
            }

            public UrlItem build() {
                return new UrlItem(url);
            }
        }
    }

    public static class Builder {
        private String vid;
        private final List<UrlItem> items = new ArrayList<>();

        public Builder setVid(String vid) {
            this.vid = vid;
            return this;
        }

        public Builder addItem(UrlItem item) {
            items.add(item);
            return this;
        }

        public DirectUrlSource build() {
            return new DirectUrlSource(vid, items);
        }
    }
}
