/*
 * Holds one payment of a package sale as a JAXB root element, bound through its public getter and
 * setter pairs. The getters marked transient keep vendapacoteId, formapagoId and tipoFormapago out
 * of the XML, so those three exist only on the Java side. The amount, currency, form name and the
 * nested card, credit note, ocd and deposit objects are marshalled.
 */
package com.lanbemex.ventaboletos.vo.busquedapacotes;

import com.lanbemex.ventaboletos.enums.TipoFormapago;
import com.lanbemex.ventaboletos.vo.caja.PagamentoCartaoVO;

import java.math.BigDecimal;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * Payment of a package sale: payment form, currency, amount and, by type, the card, the credit note or OCD voucher and the deposits.
 */
@XmlRootElement
public class PagamentoVO {

	/**
	 * Id of the owning package sale; it is held in memory but never written to or read from the
	 * XML.
	 */
	private Long vendapacoteId;
	private Integer formapagoId;
	private String formapagamento;
	private String moeda;
	private BigDecimal valor;
	/**
	 * Nothing here ties the type to cartao, notacredito, ocd or dadosBancarios: any of them may be
	 * null or set, whatever the type holds.
	 */
	private TipoFormapago tipoFormapago;
	private PagamentoCartaoVO cartao;
	private NotaCreditoVendaPacoteVO notacredito;
	private OcdPacoteVO ocd;
	/**
	 * Null until set; the getter returns the very list passed to the setter, so changes made
	 * through either side are shared.
	 */
	private List<DadosBancarioVO> dadosBancarios;

	@XmlTransient
	public Long getVendapacoteId() {
		return vendapacoteId;
	}

	public void setVendapacoteId(Long vendapacoteId) {
		this.vendapacoteId = vendapacoteId;
	}

	@XmlTransient
	public Integer getFormapagoId() {
		return formapagoId;
	}

	public void setFormapagoId(Integer formapagoId) {
		this.formapagoId = formapagoId;
	}

	public String getFormapagamento() {
		return formapagamento;
	}

	public void setFormapagamento(String formapagamento) {
		this.formapagamento = formapagamento;
	}

	public String getMoeda() {
		return moeda;
	}

	public void setMoeda(String moeda) {
		this.moeda = moeda;
	}

	public BigDecimal getValor() {
		return valor;
	}

	public void setValor(BigDecimal valor) {
		this.valor = valor;
	}

	@XmlTransient
	public TipoFormapago getTipoFormapago() {
		return tipoFormapago;
	}

	public void setTipoFormapago(TipoFormapago tipoFormapago) {
		this.tipoFormapago = tipoFormapago;
	}

	public PagamentoCartaoVO getCartao() {
		return cartao;
	}

	public void setCartao(PagamentoCartaoVO cartao) {
		this.cartao = cartao;
	}

	public NotaCreditoVendaPacoteVO getNotacredito() {
		return notacredito;
	}

	public void setNotacredito(NotaCreditoVendaPacoteVO notacredito) {
		this.notacredito = notacredito;
	}

	public OcdPacoteVO getOcd() {
		return ocd;
	}

	public void setOcd(OcdPacoteVO ocd) {
		this.ocd = ocd;
	}

	public List<DadosBancarioVO> getDadosBancarios() {
		return dadosBancarios;
	}

	public void setDadosBancarios(List<DadosBancarioVO> dadosBancarios) {
		this.dadosBancarios = dadosBancarios;
	}
}
