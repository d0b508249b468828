// Stand-in for Firebase Dynamic Links 19.x (not served by any registry here): only the members the app calls.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** The long link is built from its parts: prefix?link=..&apn=..; with no shortening service the short link is the long one. */
public class DynamicLink {
    private final Uri uri;

    DynamicLink(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public static class Builder {
        private Uri link, longLink;
        private String domainUriPrefix;
        private AndroidParameters androidParameters;

        Builder() {
        }

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        public Builder setDomainUriPrefix(String prefix) {
            this.domainUriPrefix = prefix;
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters parameters) {
            this.androidParameters = parameters;
            return this;
        }

        public Builder setLongLink(Uri longLink) {
            this.longLink = longLink;
            return this;
        }

        public DynamicLink buildDynamicLink() {
            if (longLink != null)
                return new DynamicLink(longLink);
            if (domainUriPrefix == null || link == null)
                throw new IllegalArgumentException("A link and a domain Uri prefix are required");
            Uri.Builder b = Uri.parse(domainUriPrefix + "/").buildUpon()
                    .appendQueryParameter("link", link.toString());
            if (androidParameters != null)
                b.appendQueryParameter("apn", androidParameters.packageName);
            return new DynamicLink(b.build());
        }

        public Task<ShortDynamicLink> buildShortLink() {
            try {
                final Uri uri = buildDynamicLink().getUri();
                // The task is already complete and no network call is made; in Firebase it
                // completes later, once the service has shortened the link.
                return Tasks.forResult(new ShortDynamicLink() {
                    public Uri getShortLink() {
                        return uri;
                    }

                    public Uri getPreviewLink() {
                        return uri.buildUpon().appendQueryParameter("d", "1").build();
                    }
                });
            } catch (IllegalArgumentException e) {
                return Tasks.forException(e);
            }
        }
    }

    public static class AndroidParameters {
        final String packageName;

        AndroidParameters(String packageName) {
            this.packageName = packageName;
        }

        public static class Builder {
            private final String packageName;

            public Builder(String packageName) {
                this.packageName = packageName;
            }

            public AndroidParameters build() {
                return new AndroidParameters(packageName);
            }
        }
    }
}
