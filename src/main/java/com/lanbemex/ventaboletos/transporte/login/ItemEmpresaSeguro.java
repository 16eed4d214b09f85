package com.lanbemex.ventaboletos.transporte.login;

/**
 * Per-empresa insurance and boarding-tax flags; every flag is a nullable Boolean, so callers
 * unboxing them must handle null.
 */
public class ItemEmpresaSeguro {

	private Integer empresaId;
	private Boolean indVendSegOpcional;
	private Boolean indEstanSegOpcional;
	private Boolean indVendSegTabela;
	private Boolean indEstanSegTabela;
	private Boolean indPermisoTasaEmbarque;
	private Boolean indPermisoTasaEmbarqueVtaManual;
	private Boolean indEstanTasaEmbarque;
	private Boolean indPermisoTasaEmbarqueVtaAgencia;

	public ItemEmpresaSeguro() {

	}

	/**
	 * Argument order differs from field declaration order: indEstanTasaEmbarque comes before
	 * indPermisoTasaEmbarqueVtaManual here. Since all are Boolean, a misordered call compiles and
	 * silently swaps flags.
	 */
	public ItemEmpresaSeguro(Integer empresaId, Boolean indVendSegOpcional, Boolean indEstanSegOpcional,
			Boolean indVendSegTabela, Boolean indEstanSegTabela, Boolean indPermisoTasaEmbarque,
			Boolean indEstanTasaEmbarque, Boolean indPermisoTasaEmbarqueVtaManual, Boolean indPermisoTasaEmbarqueVtaAgencia) {
		this.empresaId = empresaId;
		this.indVendSegOpcional = indVendSegOpcional;
		this.indEstanSegOpcional = indEstanSegOpcional;
		this.indVendSegTabela = indVendSegTabela;
		this.indEstanSegTabela = indEstanSegTabela;
		this.indPermisoTasaEmbarque = indPermisoTasaEmbarque;
		this.indEstanTasaEmbarque = indEstanTasaEmbarque;
		this.indPermisoTasaEmbarqueVtaManual = indPermisoTasaEmbarqueVtaManual;
		this.indPermisoTasaEmbarqueVtaAgencia = indPermisoTasaEmbarqueVtaAgencia;
	}

	/**
	 * @return the empresaId
	 */
	public Integer getEmpresaId() {
		return empresaId;
	}

	/**
	 * @param empresaId
	 *            the empresaId to set
	 */
	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}

	/**
	 * @return the indVendSegOpcional
	 */
	public Boolean getIndVendSegOpcional() {
		return indVendSegOpcional;
	}

	/**
	 * @param indVendSegOpcional
	 *            the indVendSegOpcional to set
	 */
	public void setIndVendSegOpcional(Boolean indVendSegOpcional) {
		this.indVendSegOpcional = indVendSegOpcional;
	}

	/**
	 * @return the indEstanSegOpcional
	 */
	public Boolean getIndEstanSegOpcional() {
		return indEstanSegOpcional;
	}

	/**
	 * @param indEstanSegOpcional
	 *            the indEstanSegOpcional to set
	 */
	public void setIndEstanSegOpcional(Boolean indEstanSegOpcional) {
		this.indEstanSegOpcional = indEstanSegOpcional;
	}

	/**
	 * @return the indVendSegTabela
	 */
	public Boolean getIndVendSegTabela() {
		return indVendSegTabela;
	}

	/**
	 * @param indVendSegTabela
	 *            the indVendSegTabela to set
	 */
	public void setIndVendSegTabela(Boolean indVendSegTabela) {
		this.indVendSegTabela = indVendSegTabela;
	}

	/**
	 * @return the indEstanSegTabela
	 */
	public Boolean getIndEstanSegTabela() {
		return indEstanSegTabela;
	}

	/**
	 * @param indEstanSegTabela
	 *            the indEstanSegTabela to set
	 */
	public void setIndEstanSegTabela(Boolean indEstanSegTabela) {
		this.indEstanSegTabela = indEstanSegTabela;
	}

	/**
	 * @return the indPermisoTasaEmbarque
	 */
	public Boolean getIndPermisoTasaEmbarque() {
		return indPermisoTasaEmbarque;
	}

	/**
	 * @param indPermisoTasaEmbarque
	 *            the indPermisoTasaEmbarque to set
	 */
	public void setIndPermisoTasaEmbarque(Boolean indPermisoTasaEmbarque) {
		this.indPermisoTasaEmbarque = indPermisoTasaEmbarque;
	}

	/**
	 * @return the indEstanTasaEmbarque
	 */
	public Boolean getIndEstanTasaEmbarque() {
		return indEstanTasaEmbarque;
	}

	/**
	 * @param indEstanTasaEmbarque
	 *            the indEstanTasaEmbarque to set
	 */
	public void setIndEstanTasaEmbarque(Boolean indEstanTasaEmbarque) {
		this.indEstanTasaEmbarque = indEstanTasaEmbarque;
	}

	/**
	 * @return the indPermisoTasaEmbarqueVtaManual
	 */
	public Boolean getIndPermisoTasaEmbarqueVtaManual() {
		return indPermisoTasaEmbarqueVtaManual;
	}

	/**
	 * @param indPermisoTasaEmbarqueVtaManual
	 *            the indPermisoTasaEmbarqueVtaManual to set
	 */
	public void setIndPermisoTasaEmbarqueVtaManual(Boolean indPermisoTasaEmbarqueVtaManual) {
		this.indPermisoTasaEmbarqueVtaManual = indPermisoTasaEmbarqueVtaManual;
	}

	/**
	 * @return the indPermisoTasaEmbarqueVtaAgencia
	 */
	public Boolean getIndPermisoTasaEmbarqueVtaAgencia() {
		return indPermisoTasaEmbarqueVtaAgencia;
	}

	/**
	 * @param indPermisoTasaEmbarqueVtaAgencia
	 *            the indPermisoTasaEmbarqueVtaAgencia to set
	 */
	public void setIndPermisoTasaEmbarqueVtaAgencia(Boolean indPermisoTasaEmbarqueVtaAgencia) {
		this.indPermisoTasaEmbarqueVtaAgencia = indPermisoTasaEmbarqueVtaAgencia;
	}

}
