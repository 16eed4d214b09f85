package com.lanbemex.ventaboletos.vo.embarcada;

/**
 * Ticket category blocked for sale at a point of sale, with the user the block applies to and the
 * company.
 */
public class TiposPassagensBloqueadasVO {

	private Integer categoriaId;
	private Integer usuarioId;
	private Integer empresaId;

	/**
	 * There are no setters, so the three ids are fixed once built. Any of them may be null, since
	 * nothing here checks.
	 */
	public TiposPassagensBloqueadasVO(Integer categoriaId, Integer usuarioId, Integer empresaId) {
		super();
		this.categoriaId = categoriaId;
		this.usuarioId = usuarioId;
		this.empresaId = empresaId;
	}

	public Integer getCategoriaId() {
		return categoriaId;
	}

	public Integer getUsuarioId() {
		return usuarioId;
	}

	public Integer getEmpresaId() {
		return empresaId;
	}

}
