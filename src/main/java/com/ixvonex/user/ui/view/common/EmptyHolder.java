/*
 * Declares a package-private class with no fields or methods.
 */
package com.ixvonex.user.ui.view.common;

class EmptyHolder {
}
