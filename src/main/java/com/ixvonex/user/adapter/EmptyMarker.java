package com.ixvonex.user.adapter;

/**
 * Declares a package-private class with no fields, methods or constructors of its own.
 */
class EmptyMarker {
}
