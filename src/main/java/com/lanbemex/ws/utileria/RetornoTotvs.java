package com.lanbemex.ws.utileria;

import java.text.Normalizer;

/**
 * Reads the text answered by the ERP registration services into an integration status, the value
 * kept in PUNTO_VENTA.INDINTEGRACION.
 */
public class RetornoTotvs {

	public enum TipoRetorno {
		/** Not sent yet (also the status when the integration is switched off). */
		PENDENTE(0),
		CONCLUIDA(1),
		/** The ERP already had the record. */
		JA_CADASTRADA(2),
		ERRO(-1);

		private final Integer valor;

		private TipoRetorno(Integer valor) {
			this.valor = valor;
		}

		public Integer getValor() {
			return valor;
		}
	}

	/**
	 * A blank answer means nothing was sent (PENDENTE). Otherwise, ignoring case and accents, an
	 * answer saying the record already exists gives JA_CADASTRADA, one reporting an error gives
	 * ERRO, one confirming the registration gives CONCLUIDA, and anything else is taken as ERRO.
	 */
	public static TipoRetorno validaRetornoTotvs(String retorno) {
		if (retorno == null || retorno.trim().isEmpty()) {
			return TipoRetorno.PENDENTE;
		}
		// NFD splits an accented letter into its base letter plus a mark, and removing \p{M} drops
		// the mark. "Já" becomes "JA", so the checks below compare plain uppercase text.
		String texto = Normalizer.normalize(retorno, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toUpperCase();
		// This check runs before the error check, so an answer holding both "JA CADASTRADO" and
		// "ERRO" gives JA_CADASTRADA. The lookbehind keeps "INEXISTENTE" from matching.
		if (texto.contains("JA CADASTRAD") || texto.contains("JA EXISTE") || texto.matches("(?s).*(?<!IN)EXISTENTE.*")) {
			return TipoRetorno.JA_CADASTRADA;
		}
		if (texto.contains("ERRO") || texto.contains("FALHA") || texto.contains("INVALID")) {
			return TipoRetorno.ERRO;
		}
		// CADASTRAD also matches "JA CADASTRAD", which is why that case is tested first.
		if (texto.contains("SUCESSO") || texto.contains("INCLUID") || texto.contains("CADASTRAD") || texto.trim().startsWith("OK")) {
			return TipoRetorno.CONCLUIDA;
		}
		return TipoRetorno.ERRO;
	}

}
