/*
 * Declares a public class with no fields or methods.
 */
package com.lanbemex.ventaboletos.rest;

public class SecurityInterceptor {

}
