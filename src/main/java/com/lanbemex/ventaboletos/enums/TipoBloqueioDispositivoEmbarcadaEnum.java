package com.lanbemex.ventaboletos.enums;

/**
 * Why an embarked-sale device was taken out of use, as kept in the device history
 * (DispositivoEmbarcadaHistorico.tipoBloqueioDispositivoEmbarcada).
 */
public enum TipoBloqueioDispositivoEmbarcadaEnum {

	/**
	 * The numbers are stored in the history, so they must stay fixed.
	 */
	DISPOSITIVO_BLOQUEADO(1, "Bloqueado"),
	DISPOSITIVO_MANUTENCAO(2, "Manutenção"),
	DISPOSITIVO_BAIXADO(3, "Baixado");

	private Integer valor;
	private String descricao;

	private TipoBloqueioDispositivoEmbarcadaEnum(Integer valor, String descricao) {
		this.valor = valor;
		this.descricao = descricao;
	}

	public Integer getValor() {
		return valor;
	}

	public String getDescricao() {
		return descricao;
	}

	/**
	 * A value that matches no type, or null, throws IllegalArgumentException.
	 */
	public static TipoBloqueioDispositivoEmbarcadaEnum getTipoDispositivoEmbarcada(Integer valor) {
		for (TipoBloqueioDispositivoEmbarcadaEnum tipo : TipoBloqueioDispositivoEmbarcadaEnum.values()) {
			// getValor is never null, so a null argument reaches the throw below rather than a
			// NullPointerException.
			if (tipo.getValor().equals(valor)) {
				return tipo;
			}
		}
		throw new IllegalArgumentException("Tipo de bloqueio do dispositivo não definido");
	}
}
