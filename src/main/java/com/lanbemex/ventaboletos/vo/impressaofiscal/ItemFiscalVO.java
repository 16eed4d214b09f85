package com.lanbemex.ventaboletos.vo.impressaofiscal;

/**
 * One item of a fiscal record: the record's data (the head it belongs to) plus the item number,
 * product code, tax situation, ticket type and the item's own amount. inconsistencia is null until
 * a generated item marks it.
 */
public class ItemFiscalVO extends ImportacionFiscalVO {

	private String numItem;
	private String codProduto;
	private String repTributado;
	private String tipoPassagem;
	private java.math.BigDecimal valorItem;
	/**
	 * This is a Boolean, not a boolean, so null means the item is not marked yet. Test it with
	 * Boolean.TRUE.equals rather than unboxing.
	 */
	private Boolean inconsistencia;

	/**
	 * Everything, inherited fields included, stays empty until set.
	 */
	public ItemFiscalVO() {
		super();
	}

	/**
	 * New item of the given record: copies the record's data; the item fields stay empty.
	 */
	public ItemFiscalVO(ImportacionFiscalVO insumo) {
		// The superclass constructor takes only these fields. The five values set below are not
		// among its parameters and would stay unset if those calls were removed.
		super(insumo.getNumImpressora(), insumo.getCoo(), insumo.getBoletoId(), insumo.getEmpresaId(),
				insumo.getDataEmissao(), insumo.getCnpjCliente(), insumo.getCnpjImpressora(), insumo.getOrigenId(),
				insumo.getOrigenUf(), insumo.getDestinoId(), insumo.getDestinoUf(), insumo.getNumpdv(),
				insumo.getModeloImpressora(), insumo.getNumCaixa(), insumo.getStatus(), insumo.getMotivocancelacion(),
				insumo.getValorMulta(), insumo.getValorTarifa(), insumo.getValorPedagio(), insumo.getValorEmbarque(),
				insumo.getValorSeguro(), insumo.getClaseServicio());
		setDescmotivocancelamento(insumo.getDescmotivocancelamento());
		setCnpjEcf(insumo.getCnpjEcf());
		setImpostoEstado(insumo.getImpostoEstado());
		setDesconto(insumo.getDesconto());
		setIndcancelamento(insumo.getIndcancelamento());
	}

	public String getNumItem() {
		return numItem;
	}

	public void setNumItem(String numItem) {
		this.numItem = numItem;
	}

	public String getCodProduto() {
		return codProduto;
	}

	public void setCodProduto(String codProduto) {
		this.codProduto = codProduto;
	}

	public String getRepTributado() {
		return repTributado;
	}

	public void setRepTributado(String repTributado) {
		this.repTributado = repTributado;
	}

	public String getTipoPassagem() {
		return tipoPassagem;
	}

	public void setTipoPassagem(String tipoPassagem) {
		this.tipoPassagem = tipoPassagem;
	}

	public java.math.BigDecimal getValorItem() {
		return valorItem;
	}

	public void setValorItem(java.math.BigDecimal valorItem) {
		this.valorItem = valorItem;
	}

	public Boolean getInconsistencia() {
		return inconsistencia;
	}

	public void setInconsistencia(Boolean inconsistencia) {
		this.inconsistencia = inconsistencia;
	}

}
