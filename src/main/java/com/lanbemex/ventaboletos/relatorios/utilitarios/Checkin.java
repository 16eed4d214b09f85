/*
 * Plain data holder for one ticket's record, with ids, the folio and origin, four dates, several
 * user names, a BigDecimal value, a grantor and an itinerary. It has no logic: each setter stores
 * its argument, and each getter returns the stored reference, null included.
 */
package com.lanbemex.ventaboletos.relatorios.utilitarios;

import java.math.BigDecimal;
import java.util.Date;

public class Checkin {
    /**
     * Wrapper types throughout, so any field may be null until set; nothing is defaulted.
     */
    private Long boletoId;
    private String numFolioSistema;
    private String origen;
    private Integer corridaId;
    private Date feccorrida; // dataViagem
    /**
     * Dates are kept as the same mutable Date objects that callers pass in and get back, so
     * changing a returned Date changes the bean.
     */
    private Date dataVenda;
    private Date dataCancelado;
    private Date dataRemarcacao;


    /**
     * These two user fields are separate from the three per-action user names below, and each one
     * is set independently.
     */
    private String nombUsuario;
    private String cveusuario;

    /**
     * One user name for each action: sale, usuarioNowShow and check-in. Any of them may be null
     * when that step has no user recorded.
     */
    private String usuariovenda;
    private String usuarioNowShow;
    private String usuariocheckin;

    /**
     * Unlike getTarifa in AproveitamentoBean, this getter returns null when the value was never
     * set.
     */
    private BigDecimal valorbilhete;
    private String orgaoconcedente;
    private String itinerario;
	
	public Long getBoletoId() {
		return boletoId;
	}
	public void setBoletoId(Long boletoId) {
		this.boletoId = boletoId;
	}
	public String getNumFolioSistema() {
		return numFolioSistema;
	}
	public void setNumFolioSistema(String numFolioSistema) {
		this.numFolioSistema = numFolioSistema;
	}
	public String getOrigen() {
		return origen;
	}
	public void setOrigen(String origen) {
		this.origen = origen;
	}
	public Integer getCorridaId() {
		return corridaId;
	}
	public void setCorridaId(Integer corridaId) {
		this.corridaId = corridaId;
	}
	public Date getFeccorrida() {
		return feccorrida;
	}
	public void setFeccorrida(Date feccorrida) {
		this.feccorrida = feccorrida;
	}
	public Date getDataVenda() {
		return dataVenda;
	}
	public void setDataVenda(Date dataVenda) {
		this.dataVenda = dataVenda;
	}
	public Date getDataCancelado() {
		return dataCancelado;
	}
	public void setDataCancelado(Date dataCancelado) {
		this.dataCancelado = dataCancelado;
	}
	public Date getDataRemarcacao() {
		return dataRemarcacao;
	}
	public void setDataRemarcacao(Date dataRemarcacao) {
		this.dataRemarcacao = dataRemarcacao;
	}
	public String getNombUsuario() {
		return nombUsuario;
	}
	public void setNombUsuario(String nombUsuario) {
		this.nombUsuario = nombUsuario;
	}
	public String getCveusuario() {
		return cveusuario;
	}
	public void setCveusuario(String cveusuario) {
		this.cveusuario = cveusuario;
	}
	public String getUsuariovenda() {
		return usuariovenda;
	}
	public void setUsuariovenda(String usuariovenda) {
		this.usuariovenda = usuariovenda;
	}
	public String getUsuarioNowShow() {
		return usuarioNowShow;
	}
	public void setUsuarioNowShow(String usuarioNowShow) {
		this.usuarioNowShow = usuarioNowShow;
	}
	public String getUsuariocheckin() {
		return usuariocheckin;
	}
	public void setUsuariocheckin(String usuariocheckin) {
		this.usuariocheckin = usuariocheckin;
	}
	public BigDecimal getValorbilhete() {
		return valorbilhete;
	}
	public void setValorbilhete(BigDecimal valorbilhete) {
		this.valorbilhete = valorbilhete;
	}
	public String getOrgaoconcedente() {
		return orgaoconcedente;
	}
	public void setOrgaoconcedente(String orgaoconcedente) {
		this.orgaoconcedente = orgaoconcedente;
	}
	public String getItinerario() {
		return itinerario;
	}
	public void setItinerario(String itinerario) {
		this.itinerario = itinerario;
	}
    
}
