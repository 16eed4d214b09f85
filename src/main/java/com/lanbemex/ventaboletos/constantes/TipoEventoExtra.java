/*
 * Lists the kinds of extra event. Each constant overrides toString, and the text matches the
 * constant's name for every constant except NAO_ESPECIFICADO, whose text is a single space.
 */
package com.lanbemex.ventaboletos.constantes;

public enum TipoEventoExtra {
	
	/**
	 * The single-space text means TipoEventoExtra.valueOf(toString()) throws
	 * IllegalArgumentException for this constant only; use name() to go from text back to a
	 * constant.
	 */
	NAO_ESPECIFICADO{
		@Override
		public String toString(){
			 return " ";
		}
	},
	
	OUTRO{
		@Override
		public String toString(){
			 return "OUTRO";
		}
	},
	SEGURO_OPCIONAL{
		@Override
		public String toString(){
			 return "SEGURO_OPCIONAL";
		}
	},
	EXCESSO_BAGAGEM{
		@Override
		public String toString(){
			 return "EXCESSO_BAGAGEM";
		}
	},
	
	TAXA_EMBARQUE{
		@Override
		public String toString(){
			 return "TAXA_EMBARQUE";
		}
	},
	SEGURO_RESSARCIMENTO{
		@Override
		public String toString(){
			 return "SEGURO_RESSARCIMENTO";
		}
	},
	TAXA_EMBARQUE_RESSARCIMENTO{
		@Override
		public String toString(){
			 return "TAXA_EMBARQUE_RESSARCIMENTO";
		}
	},
	MULTA{
		@Override
		public String toString(){
			 return "MULTA";
		}
	},
	
	DIF_MAIOR{
		@Override
		public String toString(){
			 return "DIF_MAIOR";
		}
	},
	DIF_MENOR{
		@Override
		public String toString(){
			return "DIF_MENOR";
		}
	},
	SUPRIMENTO{
		@Override
		public String toString(){
			 return "SUPRIMENTO";
		}
	},
	SANGRIA{
		@Override
		public String toString(){
			 return "SANGRIA";
		}
	},
	RECARGA_CELULAR{
		@Override
		public String toString(){
			 return "RECARGA_CELULAR";
		}
	},
	RECARGA_TV{
		@Override
		public String toString(){
			 return "RECARGA_TV";
		}
	},
	RECARGA_PIN{
		@Override
		public String toString(){
			 return "RECARGA_PIN";
		}
	},
	PACOTE{
		@Override
		public String toString(){
			 return "PACOTE";
		}
	},
	SMART_CARD{
		@Override
		public String toString(){
			 return "SMART_CARD";
		}
	},
	TAXA_CONVENIENCIA_SVI{
		@Override
		public String toString(){
			 return "TAXA_CONVENIENCIA_SVI";
		}
	},
	TARIFA_SAFER{
		@Override
		public String toString(){
			 return "TARIFA_SAFER";
		}
	},
	/**
	 * Last constant; the semicolon after it ends the constant list so that the shared method can
	 * follow.
	 */
	JUROS_CARTAO_CREDITO{
		@Override
		public String toString(){
			 return "JUROS_CARTAO_CREDITO";
		}
	};

	/**
	 * The text the constant shows (its toString), the same text the event-key combobox displays.
	 */
	public String getDescricao() {
		return toString();
	}
}
