/*
 * Declares an empty class with no fields or methods.
 */
package com.lanbemex.ventaboletos.utilerias.java;

public class ItemDomicilio {
}
