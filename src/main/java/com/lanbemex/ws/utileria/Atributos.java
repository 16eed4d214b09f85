package com.lanbemex.ws.utileria;

/**
 * Fixed codes of the ERP's supplier and customer registers, sent by the registration services.
 */
public class Atributos {

	/** Country code of the Central Bank table. */
	public enum CodPaisBanco {
		/**
		 * The code goes out through getValor. It is kept as a String so its leading zero stays.
		 */
		BRASIL("01058");

		private final String valor;

		private CodPaisBanco(String valor) {
			this.valor = valor;
		}

		public String getValor() {
			return valor;
		}
	}

	/** Municipal registration, sent by name. */
	public enum InscricaoMunicipal {
		/**
		 * The enums sent by name go out as name(), so renaming a constant changes the text the ERP
		 * receives.
		 */
		ISENTO
	}

	/** Whether the company is under the simplified national tax regime (1 yes, 2 no). */
	public enum ContribuinteSimplesNacional {
		/**
		 * This is sent through getValor, so the ERP gets the digit. The constant names can change
		 * without changing the code sent.
		 */
		SIM("1"), NAO("2");

		private final String valor;

		private ContribuinteSimplesNacional(String valor) {
			this.valor = valor;
		}

		public String getValor() {
			return valor;
		}
	}

	/** Whether the customer pays ICMS (1 yes, 2 no). */
	public enum ContribuinteICMS {
		SIM("1"), NAO("2");

		private final String valor;

		private ContribuinteICMS(String valor) {
			this.valor = valor;
		}

		public String getValor() {
			return valor;
		}
	}

	/** Supplier type, sent by name: CI trade or industry, PF natural person, OS service provider. */
	public enum TipoFornecedor {
		CI, PF, OS
	}

	/** Customer type, sent by name: F final consumer, R reseller. */
	public enum TipoCliente {
		F, R
	}

	/** Person type, sent by name: F natural person (CPF), J legal person (CNPJ). */
	public enum TipoPessoa {
		F, J
	}

	/** Line of business of the customer. */
	public enum TipoEntidade {
		TRANSPORTE_PASSAGEIRO("1");

		private final String valor;

		private TipoEntidade(String valor) {
			this.valor = valor;
		}

		public String getValor() {
			return valor;
		}
	}

}
