package com.lanbemex.ventaboletos.seguridad;

/**
 * Company whose fiscal printer this point of sale uses: its id, the folder and custom settings of
 * the sale application for it, and its group.
 */
public class EmpresaEcf {

	/**
	 * Plain holder without annotations. Every field is a wrapper type and starts as null.
	 */
	private Integer empresaId;
	private String scoDir;
	private String scoCustom;
	private Integer grupoId;

	public EmpresaEcf() {
	}

	/**
	 * Sets only the company id. The folder, custom settings and group stay null.
	 */
	public EmpresaEcf(Integer empresaId) {
		this.empresaId = empresaId;
	}

	public Integer getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}

	public String getScoDir() {
		return scoDir;
	}

	public void setScoDir(String scoDir) {
		this.scoDir = scoDir;
	}

	public String getScoCustom() {
		return scoCustom;
	}

	public void setScoCustom(String scoCustom) {
		this.scoCustom = scoCustom;
	}

	public Integer getGrupoId() {
		return grupoId;
	}

	public void setGrupoId(Integer grupoId) {
		this.grupoId = grupoId;
	}
}
