/*
 * An empty public class whose only content is the ClassMarker annotation.
 */
package app.di;

import markers.ClassMarker;

@ClassMarker
public class AnnotatedMarker {

}
