/*
 * Carries one record with an amount to pay, a penalty, due and payment dates and the users
 * involved, together with its conference-check state, for display and sorting. Display getters
 * derive text: amounts go through BigDecimalUtil with the LocaleUtil locale, indpago becomes a ZK
 * label, status is looked up in StatusLogConferencia, and the user name and login are joined.
 * getOrderExigeConferencia and getOrderDataMovimento supply sort keys. The second reads the
 * attached Conferencia, so setConferencia must be called before it.
 */
package com.lanbemex.ventaboletos.vo.comissao;

import com.lanbemex.ventaboletos.entidad.Conferencia;
import com.lanbemex.ventaboletos.enums.comissao.StatusLogConferencia;
import com.lanbemex.ventaboletos.utilerias.BigDecimalUtil;
import com.lanbemex.ventaboletos.utilerias.LocaleUtil;

import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.zkoss.util.resource.Labels;

public class OcdVO {
	
	private Long ocdId;
	private Long boletoId;
	private Integer puntoventaId;
	private String numoperacion;
	private Date fecpagar;
	private BigDecimal valorPagar;
	private BigDecimal penalizacion;
	private Integer usuarioIncId;
	private Date fecinc;
	/**
	 * Three-state flag; getDescindpago treats null the same as false.
	 */
	private Boolean indpago;
	private Integer usuarioPagoId;
	private Date fecpago;
	private Integer puntoventapagoId;
	private Date fecmodif;
	private Integer usuarioId;
	private Boolean activo;
	private String nombusuario;
	private String login;
	private String numFolioSistema;
	/**
	 * Integer code that getStatusDescricao resolves through StatusLogConferencia.
	 */
	private Integer status;
	
	private Long logconferenciaId;
	/**
	 * These primitive flags default to false, so a new object sorts under "C" in
	 * getOrderExigeConferencia until exigeConferenciaAba is set.
	 */
	private boolean conferido;
	private boolean exigeConferenciaAba;
	/**
	 * Only getOrderDataMovimento reads this reference.
	 */
	private Conferencia conferencia;

	public Long getOcdId() {
		return ocdId;
	}

	public void setOcdId(Long ocdId) {
		this.ocdId = ocdId;
	}

	public Long getBoletoId() {
		return boletoId;
	}

	public void setBoletoId(Long boletoId) {
		this.boletoId = boletoId;
	}

	public Integer getPuntoventaId() {
		return puntoventaId;
	}

	public void setPuntoventaId(Integer puntoventaId) {
		this.puntoventaId = puntoventaId;
	}

	public String getNumoperacion() {
		return numoperacion;
	}

	public void setNumoperacion(String numoperacion) {
		this.numoperacion = numoperacion;
	}

	public Date getFecpagar() {
		return fecpagar;
	}

	public void setFecpagar(Date fecpagar) {
		this.fecpagar = fecpagar;
	}

	public BigDecimal getValorPagar() {
		return valorPagar;
	}

	public void setValorPagar(BigDecimal valorPagar) {
		this.valorPagar = valorPagar;
	}

	public BigDecimal getPenalizacion() {
		return penalizacion;
	}

	public void setPenalizacion(BigDecimal penalizacion) {
		this.penalizacion = penalizacion;
	}

	public Integer getUsuarioIncId() {
		return usuarioIncId;
	}

	public void setUsuarioIncId(Integer usuarioIncId) {
		this.usuarioIncId = usuarioIncId;
	}

	public Date getFecinc() {
		return fecinc;
	}

	public void setFecinc(Date fecinc) {
		this.fecinc = fecinc;
	}

	public Boolean getIndpago() {
		return indpago;
	}

	public void setIndpago(Boolean indpago) {
		this.indpago = indpago;
	}

	public Integer getUsuarioPagoId() {
		return usuarioPagoId;
	}

	public void setUsuarioPagoId(Integer usuarioPagoId) {
		this.usuarioPagoId = usuarioPagoId;
	}

	public Date getFecpago() {
		return fecpago;
	}

	public void setFecpago(Date fecpago) {
		this.fecpago = fecpago;
	}

	public Integer getPuntoventapagoId() {
		return puntoventapagoId;
	}

	public void setPuntoventapagoId(Integer puntoventapagoId) {
		this.puntoventapagoId = puntoventapagoId;
	}

	public Date getFecmodif() {
		return fecmodif;
	}

	public void setFecmodif(Date fecmodif) {
		this.fecmodif = fecmodif;
	}

	public Integer getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}

	public Boolean getActivo() {
		return activo;
	}

	public void setActivo(Boolean activo) {
		this.activo = activo;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getStatusDescricao() {
		StatusLogConferencia statusLogConferencia = StatusLogConferencia.getStatusLogConferencia(status);
		
		// The null check lets the method return "" whenever the lookup yields no constant, instead
		// of calling toString on null.
		if (statusLogConferencia != null) {
			return statusLogConferencia.toString();
		}
		
		return "";
	}
	
	public String getDescindpago() {
		// The null test runs first, so a null Boolean is never unboxed. Null and false both give
		// the "nao" label and true gives the "sim" label, each taken from the ZK label resources.
		return getIndpago() != null && getIndpago() ? Labels.getLabel("conferenciaController.lbl.sim") : Labels.getLabel("conferenciaController.lbl.nao");
	}
	
	public String getNombusuario() {
		return nombusuario;
	}

	public void setNombusuario(String nombusuario) {
		this.nombusuario = nombusuario;
	}
	
	public String getValorPagarFormatado() {
		// The locale is read on every call, so the same value is formatted for whichever locale is
		// active at that moment.
		return BigDecimalUtil.getBigDecimalToStringDouble2CasasDecimaisFormatado(getValorPagar(), LocaleUtil.getLocale());
	}
	
	public String getPenalizacionFormatado() {
		return BigDecimalUtil.getBigDecimalToStringDouble2CasasDecimaisFormatado(getPenalizacion(), LocaleUtil.getLocale());
	}

	public Long getLogconferenciaId() {
		return logconferenciaId;
	}

	public void setLogconferenciaId(Long logconferenciaId) {
		this.logconferenciaId = logconferenciaId;
	}

	public boolean isConferido() {
		return conferido;
	}

	public void setConferido(boolean conferido) {
		this.conferido = conferido;
	}

	public String getLogin() {
		return login;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public String getNumFolioSistema() {
		return numFolioSistema;
	}

	public void setNumFolioSistema(String numFolioSistema) {
		this.numFolioSistema = numFolioSistema;
	}
	
	public String getNombusuarioLogin() {
		StringBuilder nombusuarioLogin = new StringBuilder();
		
		// isNotBlank rejects null, empty and whitespace-only names, and the builder stays empty
		// for those.
		nombusuarioLogin.append(StringUtils.isNotBlank(this.getNombusuario())?getNombusuario() : "");
		
		// The login is appended only after a name. "abc" with login "xyz" gives "abc - xyz", "abc"
		// with a blank login gives "abc - ", and a blank name gives "" even when a login exists.
		if (nombusuarioLogin.length() > 0) {
			nombusuarioLogin.append(" - ").append(StringUtils.isNotBlank(this.getLogin())?getLogin() : "");
		}
		
		return nombusuarioLogin.toString();
	}

	public boolean isExigeConferenciaAba() {
		return exigeConferenciaAba;
	}

	public void setExigeConferenciaAba(boolean exigeConferenciaAba) {
		this.exigeConferenciaAba = exigeConferenciaAba;
	}
	
	// sort key: pending check first, then checked, then not requiring a check
	public String getOrderExigeConferencia() {
		// The inner branches cover both values of conferido, so "C" is reached only when
		// exigeConferenciaAba is false. Single letters keep plain String ordering in line with the
		// intended sequence.
		if (this.isExigeConferenciaAba()) {
			if (!this.isConferido()) {
				return "A";
			} else if (this.isConferido()) {
				return "B";
			}
		}
		
		return "C";
	}

	public Conferencia getConferencia() {
		return conferencia;
	}

	public void setConferencia(Conferencia conferencia) {
		this.conferencia = conferencia;
	}
	
	public Date getOrderDataMovimento() {
		// Throws NullPointerException when no Conferencia has been set.
		return this.conferencia.getDatamovimento();
	}
	
}
