/*
 * Declares an empty class with no fields or methods.
 */
package com.lanbemex.ventaboletos.transporte.eventoextra;

public class ItemDetIngresosExtras {

}
