/*
 * Records one sale of a Pacote as a VENDA_PACOTE row. The row holds the sale and package dates, an
 * operation number, money amounts, the customer, the seller, cancellation data,
 * reservation-confirmation data and a status value. Its Long identifier is drawn from its own
 * sequence on insert. The Pacote, the selling Usuario and the pickup addresses load lazily, so
 * they must be read while the persistence context that loaded the sale is open; the ClientePacote
 * loads with the row. Nothing here derives total from subtotal and desconto, so callers set all
 * three.
 */
package com.lanbemex.ventaboletos.entidad;

import com.lanbemex.ventaboletos.enums.SituacaoVendaPacote;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Where;

@Entity
@Table(name = "VENDA_PACOTE")
@SequenceGenerator(name="VENDA_PACOTE_SEQ",sequenceName="VENDA_PACOTE_SEQ", allocationSize=1)
public class VendaPacote implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Long rather than Integer, taken one value per insert from VENDA_PACOTE_SEQ because
	 * allocationSize is 1.
	 */
	@Id
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "VENDA_PACOTE_SEQ")
	@Basic(optional = false)
	@Column(name = "VENDAPACOTE_ID")
	private Long vendapacoteId;
	
	@Temporal(TemporalType.TIMESTAMP)
    @Column(name = "DATAVENDA")
    private Date datavenda;

	/**
	 * DATE temporal type keeps only the calendar day, so any time of day set here is dropped on
	 * write.
	 */
	@Temporal(TemporalType.DATE)
    @Column(name = "DATAPACOTE")
    private Date datapacote;
	
	@Column(name = "NUMOPERACION")
	private String numoperacion;
	
	/**
	 * Lazy, so Hibernate may return a proxy that loads the Pacote on first access.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "PACOTE_ID")
	private Pacote pacote;

	@OneToMany(fetch = FetchType.LAZY, mappedBy = "vendaPacote")
	@Where(clause = "activo=1")
	private List<EnderecoApanhe> enderecoApanhes;
	
	@Column(name = "INDCANCELADO")
	private Boolean indcancelado;
	
	@Temporal(TemporalType.TIMESTAMP)
    @Column(name = "DATACANCELAMENTO")
    private Date datacancelamento;
	
	/**
	 * Stored as a bare id rather than a relationship, so reading it loads no user row; the same
	 * holds for the reason and confirmation ids below.
	 */
	@Column(name = "USUARIO_CANCELAMENTO_ID")
	private Integer usuarioCancelamentoId;
	
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "USUARIO_ID")
	private Usuario usuario;
	
	/**
	 * BigDecimal keeps the amounts exact. Compare them with compareTo, because equals also checks
	 * scale and treats 2.0 and 2.00 as different.
	 */
	@Column(name = "SUBTOTAL")
	private BigDecimal subtotal;
	
	@Column(name = "DESCONTO")
	private BigDecimal desconto;
	
	@Column(name = "TOTAL")
	private BigDecimal total;
	
    /**
     * No fetch type is given, so the many-to-one default of eager loading applies.
     */
    @ManyToOne
    @JoinColumn(name = "CLIENTEPACOTE_ID")
	private ClientePacote clientePacote;

    @Column(name = "MOTIVOCANCELVENDAPACOTE_ID")
    private Integer motivoCancelVendaPacoteId; 

    @Column(name = "SITUACAO")
    private SituacaoVendaPacote situacao; 

    @Column(name = "DATA_CONFIRMACAO_RESERVA")
    private Date dataConfirmacaoReserva;
    
    @Column(name = "USUARIO_CONFIRMACAO_RESERVA_ID")
    private Long usuarioConfirmacaoReserva;
    
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "FECMODIF")
    private Date fecmodif;
    
    @Column(name = "INDENCARGOVENTA")
    private Boolean indEncargoVenta;
    
    @Column(name = "PUNTOVENTA_ID")
    private Integer puntoventaId;
    
    @Column(name = "CLIENTE_ID")
    private Long clienteId;
    
	public Long getVendapacoteId() {
		return vendapacoteId;
	}

	public void setVendapacoteId(Long vendapacoteId) {
		this.vendapacoteId = vendapacoteId;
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

	public Pacote getPacote() {
		return pacote;
	}

	public void setPacote(Pacote pacote) {
		this.pacote = pacote;
	}

	public Boolean getIndcancelado() {
		return indcancelado;
	}

	public void setIndcancelado(Boolean indcancelado) {
		this.indcancelado = indcancelado;
	}

	public Date getDatacancelamento() {
		return datacancelamento;
	}

	public void setDatacancelamento(Date datacancelamento) {
		this.datacancelamento = datacancelamento;
	}
	
	public Integer getUsuarioCancelamentoId() {
		return usuarioCancelamentoId;
	}

	public void setUsuarioCancelamentoId(Integer usuarioCancelamentoId) {
		this.usuarioCancelamentoId = usuarioCancelamentoId;
	}

	public BigDecimal getSubtotal() {
		return subtotal;
	}

	public void setSubtotal(BigDecimal subtotal) {
		this.subtotal = subtotal;
	}

	public BigDecimal getDesconto() {
		return desconto;
	}

	public void setDesconto(BigDecimal desconto) {
		this.desconto = desconto;
	}

	public BigDecimal getTotal() {
		return total;
	}

	public void setTotal(BigDecimal total) {
		this.total = total;
	}

	public String getNumoperacion() {
		return numoperacion;
	}

	public void setNumoperacion(String numoperacion) {
		this.numoperacion = numoperacion;
	}

	/**
	 * Returns the field's own list, not a copy, already limited to active addresses when it was
	 * loaded.
	 */
	public List<EnderecoApanhe> getEnderecoApanhes() {
		return enderecoApanhes;
	}

	public void setEnderecoApanhes(List<EnderecoApanhe> enderecoApanhes) {
		this.enderecoApanhes = enderecoApanhes;
	}

	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}
	
	public Date getFecmodif() {
		return fecmodif;
	}

	public void setFecmodif(Date fecmodif) {
		this.fecmodif = fecmodif;
	}

	public ClientePacote getClientePacote() {
		return clientePacote;
	}

	public void setClientePacote(ClientePacote clientePacote) {
		this.clientePacote = clientePacote;
	}

	public Integer getMotivoCancelVendaPacoteId() {
		return motivoCancelVendaPacoteId;
	}

	public void setMotivoCancelVendaPacoteId(Integer motivoCancelVendaPacoteId) {
		this.motivoCancelVendaPacoteId = motivoCancelVendaPacoteId;
	}

	public SituacaoVendaPacote getSituacao() {
		return situacao;
	}

	public void setSituacao(SituacaoVendaPacote situacao) {
		this.situacao = situacao;
	}

	public Date getDataConfirmacaoReserva() {
		return dataConfirmacaoReserva;
	}

	public void setDataConfirmacaoReserva(Date dataConfirmacaoReserva) {
		this.dataConfirmacaoReserva = dataConfirmacaoReserva;
	}

	public Long getUsuarioConfirmacaoReserva() {
		return usuarioConfirmacaoReserva;
	}

	public void setUsuarioConfirmacaoReserva(Long usuarioConfirmacaoReserva) {
		this.usuarioConfirmacaoReserva = usuarioConfirmacaoReserva;
	}
}
