package com.lanbemex.ventaboletos.web.gui.controladores.relatorios.vendabilheteidoso;

/**
 * Which date the elderly-ticket sales report period filters on: the sale date or the trip date;
 * each id matches the value of an option in the date type selector.
 */
public enum ETipoPeriodoRelatorioPosicaoVendaBilheteIdoso {

	VENDA(0, "Venda"),
	VIAGEM(1, "Viagem");

	private Integer id;
	private String nome;

	private ETipoPeriodoRelatorioPosicaoVendaBilheteIdoso(Integer id, String nome) {
		this.id = id;
		this.nome = nome;
	}

	public Integer getId() {
		return id;
	}

	/** The date type's name shown in the report header. */
	public String getNome() {
		return nome;
	}

	/**
	 * Both an unknown id and a null id end in IllegalArgumentException, since no item's id equals
	 * null.
	 */
	public static ETipoPeriodoRelatorioPosicaoVendaBilheteIdoso getEnumById(Integer id) {
		for (ETipoPeriodoRelatorioPosicaoVendaBilheteIdoso itemEnum : ETipoPeriodoRelatorioPosicaoVendaBilheteIdoso.values()) {
			if (itemEnum.getId().equals(id)) {
				return itemEnum;
			}
		}
		throw new IllegalArgumentException("Id não encontrado.");
	}
}
