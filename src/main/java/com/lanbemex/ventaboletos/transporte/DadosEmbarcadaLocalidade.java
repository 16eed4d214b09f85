package com.lanbemex.ventaboletos.transporte;

/**
 * Place (stop) sent to the on-board sale device and the state it lies in.
 */
public class DadosEmbarcadaLocalidade {

	private Integer localidadeId;
	private String descricao;
	/**
	 * The state is referenced by id rather than by object, so resolving it is left to the reader;
	 * null until set.
	 */
	private Integer estadoId;

	public Integer getLocalidadeId() {
		return localidadeId;
	}

	public void setLocalidadeId(Integer localidadeId) {
		this.localidadeId = localidadeId;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public Integer getEstadoId() {
		return estadoId;
	}

	public void setEstadoId(Integer estadoId) {
		this.estadoId = estadoId;
	}
}
