/*
 * Each Guilhotina constant holds one fixed character string, built once at class load and returned
 * unchanged by getComando.
 */
package com.lanbemex.ventaboletos.utilerias.configuracion;

public class ConfigImpressora {

	public enum Guilhotina {
		TSP100(new String() + (char) 27 + (char) 100 + (char) 2),
		CLTMSA(new String() + (char) 27 + (char) 109 + (char) 2),
		BEMA4200(new String() + (char) 27 + (char) 119 + (char) 2),
		/**
		 * Ends with literal text rather than a character code.
		 */
		ELGINI9(new String() + (char) 29 + "V1");

		private String comando;

		Guilhotina(String c) {
			comando = c;
		}

		public String getComando() {
			return comando;
		}
	}
}
