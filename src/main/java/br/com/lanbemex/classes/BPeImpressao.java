/*
 * Declares only a private ambiente string, with no accessors.
 */
package br.com.lanbemex.classes;

public class BPeImpressao {
	
	private String ambiente;

	
	
}
