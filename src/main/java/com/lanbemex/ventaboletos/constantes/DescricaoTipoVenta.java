package com.lanbemex.ventaboletos.constantes;

/**
 * Short description shown in the commission conference for each sale type (TIPOVENTA_ID).
 */
public enum DescricaoTipoVenta {

	/**
	 * The codes are TIPOVENTA_ID values and are not contiguous. Adding a sale type means adding
	 * its code here, or it shows as an empty string.
	 */
	VENDA_NORMAL(1, "VENDA NORMAL"),
	VENDA_MANUAL(3, "VENDA MANUAL"),
	CALL_CENTER(5, "CALL CENTER"),
	TROCA(8, "TROCA"),
	VENDA_ABERTO(9, "VENDA ABERTO"),
	INTERNET(12, "INTERNET"),
	RESERVA_INTERNET(16, "RESERVA INTERNET"),
	BOLETO_REMOTO(18, "BOLETO REMOTO"),
	AGENCIA_WEB(19, "AGENCIA WEB"),
	VENDA_ABERTO_MANUAL(39, "VENDA ABERTO MANUAL"),
	CHECKIN(41, "CHECKIN"),
	ABERTO_PREPAGO(49, "ABERTO PRE-PAGO"),
	VENDA_EXTRAVIADA(73, "VENDA EXTRAVIADA"),
	VENDA_TRANSFERENCIA(81, "VENDA DE TRANSFERENCIA"),
	CONFIRMA_ABERTO(82, "CONFIRM.VEND.ABERTO"),
	VENDA_EMBARCADA(99, "VENDA EMBARCADA");

	private Integer tipoVenta;
	private String descricao;

	private DescricaoTipoVenta(Integer tipoVenta, String descricao) {
		this.tipoVenta = tipoVenta;
		this.descricao = descricao;
	}

	public Integer getTipoVenta() {
		return tipoVenta;
	}

	public String getDescricao() {
		return descricao;
	}

	/**
	 * Description of the sale type, or an empty string when the code is null or not listed.
	 */
	public static String getDescricaoTipoVenta(Integer tipoVenta) {
		for (DescricaoTipoVenta descricaoTipoVenta : DescricaoTipoVenta.values()) {
			// Codes are compared with Integer.equals, so a null code matches nothing. The
			// empty-string result lets callers print it without a null check.
			if (descricaoTipoVenta.getTipoVenta().equals(tipoVenta)) {
				return descricaoTipoVenta.getDescricao();
			}
		}
		return "";
	}
}
