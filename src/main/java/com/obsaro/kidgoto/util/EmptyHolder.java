/*
 * Declares an empty package-private class with no members.
 */
package com.obsaro.kidgoto.util;

class EmptyHolder {}
