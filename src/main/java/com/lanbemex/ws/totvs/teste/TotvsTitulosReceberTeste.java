/*
 * Declares an empty public class with no fields or methods.
 */
package com.lanbemex.ws.totvs.teste;

public class TotvsTitulosReceberTeste {

}
