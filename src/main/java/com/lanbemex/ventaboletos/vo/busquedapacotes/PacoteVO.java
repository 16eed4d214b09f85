/*
 * Holds a whole package sale as one JAXB root element. It has scalar sale data and totals, then a
 * nested customer, trip and pick-up address, and lists of passengers, items and payments, each
 * marshalled through its own class. Unlike the customer, pick-up address and item classes, this
 * class maps vendapacoteId, so the sale id travels once at the top. The count of payment forms is
 * the one property here kept out of the XML. Nothing is computed or checked, and every getter
 * returns exactly what its setter stored.
 */
package com.lanbemex.ventaboletos.vo.busquedapacotes;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * Package sale as the ticket search returns it: sale data, totals, status and its trip, customer, passengers, pick-up address, additional items and payments.
 */
@XmlRootElement
public class PacoteVO {

	/**
	 * Mapped to XML here, while ClientePacoteVO, EnderecoApanheVO and ItemAdicionalVO mark their
	 * own vendapacoteId transient. When XML is read, only this copy is filled, so code that needs
	 * the id on those children must copy it down.
	 */
	private Long vendapacoteId;
	private String numoperacao;
	private Integer usuariovenda;
	private Date datavenda;
	private Date datapacote;
	private String status;
	private Long pacoteId;
	private String descpacote;
	private String nompacote;
	private String pontoVenda;
	private String empresa;
	private Integer empresaId;
	private Integer quantidade;
	/**
	 * The totals and values are independent BigDecimals. valortotal is not derived here from
	 * valorsubtotal and valordesconto, nor the subtotal from the five totals, so any agreement
	 * between them comes from whoever fills the sale.
	 */
	private BigDecimal totalTarifa;
	private BigDecimal totalTaxaEmbarque;
	private BigDecimal totalPedagio;
	private BigDecimal totalOutros;
	private BigDecimal totalSeguro;
	private BigDecimal valorsubtotal;
	private BigDecimal valortotal;
	private BigDecimal valordesconto;
	/**
	 * This count is not tied to the formaspagamento list, so it need not equal the list size.
	 * Because its getter is transient, it is lost on a round trip through XML.
	 */
	private Integer qtdePacoteFormaspago;
	/**
	 * dataalteracao and datacancelamento are nullable Dates. JAXB writes them as xsd:dateTime and
	 * leaves out any that is null.
	 */
	private Date dataalteracao;
	private Date datacancelamento;
	/**
	 * This is a Boolean object, so it has three states: true, false, and null when never set.
	 * Unboxing it in a plain if throws NullPointerException on null.
	 */
	private Boolean indEncargoVenta;
	private ServicoVO servico;
	private ClientePacoteVO clientePacote;
	/**
	 * The list setters store the caller's list itself, not a copy. Later changes to that list show
	 * up in this sale, and the getters hand out the same list.
	 */
	private List<PassageiroVO> pax;
	private EnderecoApanheVO enderecoApanhe;
	private List<ItemAdicionalVO> itens;
	private List<PagamentoVO> formaspagamento;

	public Long getVendapacoteId() {
		return vendapacoteId;
	}

	public void setVendapacoteId(Long vendapacoteId) {
		this.vendapacoteId = vendapacoteId;
	}

	public String getNumoperacao() {
		return numoperacao;
	}

	public void setNumoperacao(String numoperacao) {
		this.numoperacao = numoperacao;
	}

	public Integer getUsuariovenda() {
		return usuariovenda;
	}

	public void setUsuariovenda(Integer usuariovenda) {
		this.usuariovenda = usuariovenda;
	}

	public Date getDatavenda() {
		return datavenda;
	}

	public void setDatavenda(Date datavenda) {
		this.datavenda = datavenda;
	}

	public Date getDatapacote() {
		return datapacote;
	}

	public void setDatapacote(Date datapacote) {
		this.datapacote = datapacote;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Long getPacoteId() {
		return pacoteId;
	}

	public void setPacoteId(Long pacoteId) {
		this.pacoteId = pacoteId;
	}

	public String getDescpacote() {
		return descpacote;
	}

	public void setDescpacote(String descpacote) {
		this.descpacote = descpacote;
	}

	public String getNompacote() {
		return nompacote;
	}

	public void setNompacote(String nompacote) {
		this.nompacote = nompacote;
	}

	public String getPontoVenda() {
		return pontoVenda;
	}

	public void setPontoVenda(String pontoVenda) {
		this.pontoVenda = pontoVenda;
	}

	public String getEmpresa() {
		return empresa;
	}

	public void setEmpresa(String empresa) {
		this.empresa = empresa;
	}

	public Integer getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}

	public Integer getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(Integer quantidade) {
		this.quantidade = quantidade;
	}

	public BigDecimal getTotalTarifa() {
		return totalTarifa;
	}

	public void setTotalTarifa(BigDecimal totalTarifa) {
		this.totalTarifa = totalTarifa;
	}

	public BigDecimal getTotalTaxaEmbarque() {
		return totalTaxaEmbarque;
	}

	public void setTotalTaxaEmbarque(BigDecimal totalTaxaEmbarque) {
		this.totalTaxaEmbarque = totalTaxaEmbarque;
	}

	public BigDecimal getTotalPedagio() {
		return totalPedagio;
	}

	public void setTotalPedagio(BigDecimal totalPedagio) {
		this.totalPedagio = totalPedagio;
	}

	public BigDecimal getTotalOutros() {
		return totalOutros;
	}

	public void setTotalOutros(BigDecimal totalOutros) {
		this.totalOutros = totalOutros;
	}

	public BigDecimal getTotalSeguro() {
		return totalSeguro;
	}

	public void setTotalSeguro(BigDecimal totalSeguro) {
		this.totalSeguro = totalSeguro;
	}

	public BigDecimal getValorsubtotal() {
		return valorsubtotal;
	}

	public void setValorsubtotal(BigDecimal valorsubtotal) {
		this.valorsubtotal = valorsubtotal;
	}

	public BigDecimal getValortotal() {
		return valortotal;
	}

	public void setValortotal(BigDecimal valortotal) {
		this.valortotal = valortotal;
	}

	public BigDecimal getValordesconto() {
		return valordesconto;
	}

	public void setValordesconto(BigDecimal valordesconto) {
		this.valordesconto = valordesconto;
	}

	@XmlTransient
	public Integer getQtdePacoteFormaspago() {
		return qtdePacoteFormaspago;
	}

	public void setQtdePacoteFormaspago(Integer qtdePacoteFormaspago) {
		this.qtdePacoteFormaspago = qtdePacoteFormaspago;
	}

	public Date getDataalteracao() {
		return dataalteracao;
	}

	public void setDataalteracao(Date dataalteracao) {
		this.dataalteracao = dataalteracao;
	}

	public Date getDatacancelamento() {
		return datacancelamento;
	}

	public void setDatacancelamento(Date datacancelamento) {
		this.datacancelamento = datacancelamento;
	}

	public Boolean getIndEncargoVenta() {
		return indEncargoVenta;
	}

	public void setIndEncargoVenta(Boolean indEncargoVenta) {
		this.indEncargoVenta = indEncargoVenta;
	}

	public ServicoVO getServico() {
		return servico;
	}

	public void setServico(ServicoVO servico) {
		this.servico = servico;
	}

	public ClientePacoteVO getClientePacote() {
		return clientePacote;
	}

	public void setClientePacote(ClientePacoteVO clientePacote) {
		this.clientePacote = clientePacote;
	}

	public List<PassageiroVO> getPax() {
		return pax;
	}

	public void setPax(List<PassageiroVO> pax) {
		this.pax = pax;
	}

	public EnderecoApanheVO getEnderecoApanhe() {
		return enderecoApanhe;
	}

	public void setEnderecoApanhe(EnderecoApanheVO enderecoApanhe) {
		this.enderecoApanhe = enderecoApanhe;
	}

	public List<ItemAdicionalVO> getItens() {
		return itens;
	}

	public void setItens(List<ItemAdicionalVO> itens) {
		this.itens = itens;
	}

	public List<PagamentoVO> getFormaspagamento() {
		return formaspagamento;
	}

	public void setFormaspagamento(List<PagamentoVO> formaspagamento) {
		this.formaspagamento = formaspagamento;
	}
}
