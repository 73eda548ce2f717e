package app;

import com.bumptech.glide.request.RequestOptions;

/**
 * The app's {@link RequestOptions} type that {@link GlideRequests} keeps as its default options
 * (the class Glide's annotation processor would generate; no processor runs in this build).
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
