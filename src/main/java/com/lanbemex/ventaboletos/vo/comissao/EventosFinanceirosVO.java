/*
 * Represents one extra financial event inside a commission conference, with its amount, payment
 * forms, status and links to the conference, boleto and log entry. Derived getters answer what a
 * screen needs. They say whether the event is a credit or a debit and whether it needs checking.
 * They also give a sort key that puts unchecked events first, plus the joined payment form names
 * and their total. Identity rests on the pair eventoextraId and logconferenciaId, so the same
 * event under two log ids counts as two objects. formapagos must be set before getDescFormapagos
 * or getTotal, and conferencia before getOrderDataMovimento.
 */
package com.lanbemex.ventaboletos.vo.comissao;

import com.lanbemex.ventaboletos.entidad.Conferencia;
import com.lanbemex.ventaboletos.enums.comissao.StatusLogConferencia;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.zkoss.util.resource.Labels;

public class EventosFinanceirosVO {
	private Long eventoextraId;
	private String numdocumento;
	private Date fechoringreso;
	private BigDecimal impingreso;
	private String desctipoevento;
	private String descinfo;
	/**
	 * Numeric code that getStatusDescricao resolves through StatusLogConferencia.
	 */
	private Integer status;
	private Integer formapagoId;
	private String descpago;
	private Boolean indconferenciafisicacomissao;
	/**
	 * Text flag: "1" marks a credit and "0" a debit. isCredito, isDebito and the rules on whether
	 * a check is needed all read it.
	 */
	private String indtipo;
	private String nombusuario;
	private Integer comemptipoeventoextraId;
	/**
	 * Code read by isExigeConferenciaTipoEvento: 1 means every event needs checking, 2 only
	 * debits, 3 only credits. Null or 0 means none.
	 */
	private Integer tipoeventoextradebcred; 
	private Integer comempformapagoId;
	private Long logconferenciaId;
	private boolean conferido;
	/**
	 * Extra Boolean that getOrderExigeConferencia treats as a further reason to need checking;
	 * null counts as false.
	 */
	private Boolean exigeConferenciaAba;
	private Long boletoId;
	private String numFolioSistema;
	private Conferencia conferencia;
	private String cvetipoevento;
	private Date feccorte;
	private BigDecimal icmsBase;
	private Integer estadoId;
	private Long cajaDiversosId;
	private Integer usuarioId;
	private Integer turnoId;
	/**
	 * Payment forms and amounts for this event. getDescFormapagos and getTotal loop over it with
	 * no null check.
	 */
	private List<FormaPagoEventosFinanceirosVO> formapagos;
	
	/**
	 * Builds a key-only instance. Since equals and hashCode use just these two ids, it can look up
	 * a full instance in a collection.
	 */
	public EventosFinanceirosVO(Long eventoextraId, Long logconferenciaId){
		this.eventoextraId = eventoextraId;
		this.logconferenciaId = logconferenciaId;
	}
	
	public EventosFinanceirosVO() {
	}
	
	public Long getEventoextraId() {
		return eventoextraId;
	}

	public void setEventoextraId(Long eventoextraId) {
		this.eventoextraId = eventoextraId;
	}

	public String getNumdocumento() {
		return numdocumento;
	}

	public void setNumdocumento(String numdocumento) {
		this.numdocumento = numdocumento;
	}

	public Date getFechoringreso() {
		return fechoringreso;
	}

	public void setFechoringreso(Date fechoringreso) {
		this.fechoringreso = fechoringreso;
	}

	public BigDecimal getImpingreso() {
		return impingreso;
	}

	public void setImpingreso(BigDecimal impingreso) {
		this.impingreso = impingreso;
	}

	public String getDesctipoevento() {
		return desctipoevento;
	}

	public void setDesctipoevento(String desctipoevento) {
		this.desctipoevento = desctipoevento;
	}

	public String getDescinfo() {
		return descinfo;
	}

	public void setDescinfo(String descinfo) {
		this.descinfo = descinfo;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	/**
	 * Maps status through StatusLogConferencia.getStatusLogConferencia and returns that constant's
	 * toString. When the lookup returns null, the result is an empty string instead of an
	 * exception.
	 */
	public String getStatusDescricao() {
		StatusLogConferencia statusLogConferencia = StatusLogConferencia.getStatusLogConferencia(status);
		if(statusLogConferencia != null){
			return statusLogConferencia.toString();
		}else{
			return "";
		}
	}

	public Integer getFormapagoId() {
		return formapagoId;
	}

	public void setFormapagoId(Integer formapagoId) {
		this.formapagoId = formapagoId;
	}

	public String getDescpago() {
		return descpago;
	}

	public void setDescpago(String descpago) {
		this.descpago = descpago;
	}

	public Boolean getIndconferenciafisicacomissao() {
		return indconferenciafisicacomissao;
	}

	public void setIndconferenciafisicacomissao(Boolean indconferenciafisicacomissao) {
		this.indconferenciafisicacomissao = indconferenciafisicacomissao;
	}

	public String getIndtipo() {
		return indtipo;
	}

	public void setIndtipo(String indtipo) {
		this.indtipo = indtipo;
	}

	/**
	 * True only for exactly "1". Null, blank or any other text gives false, so an event can be
	 * neither credit nor debit.
	 */
	public boolean isCredito(){
		return StringUtils.isNotBlank(this.getIndtipo()) && "1".equals(this.getIndtipo());
	}
	
	public boolean isDebito(){
		return StringUtils.isNotBlank(this.getIndtipo()) && "0".equals(this.getIndtipo());
	}
	
	/**
	 * Anything that is not a credit gets the debit label from the ZK Labels bundle, including an
	 * indtipo that is neither "1" nor "0".
	 */
	public String getDebitoCredito(){
		return isCredito() ? Labels.getLabel("conferenciaController.lbCredito.value") : Labels.getLabel("conferenciaController.lbDebito.value");
	}
	
	public String getNombusuario() {
		return nombusuario;
	}

	public void setNombusuario(String nombusuario) {
		this.nombusuario = nombusuario;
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

	public Integer getComemptipoeventoextraId() {
		return comemptipoeventoextraId;
	}

	public void setComemptipoeventoextraId(Integer comemptipoeventoextraId) {
		this.comemptipoeventoextraId = comemptipoeventoextraId;
	}
	
	public Integer getTipoeventoextradebcred() {
		return tipoeventoextradebcred;
	}

	public void setTipoeventoextradebcred(Integer tipoeventoextradebcred) {
		this.tipoeventoextradebcred = tipoeventoextradebcred;
	}

	public Integer getComempformapagoId() {
		return comempformapagoId;
	}

	public void setComempformapagoId(Integer comempformapagoId) {
		this.comempformapagoId = comempformapagoId;
	}

	/**
	 * A check is needed when comemptipoeventoextraId or comempformapagoId is set, or when the type
	 * code demands it; any one of the three is enough.
	 */
	public boolean isExigeConferencia(){
		return this.getComemptipoeventoextraId() != null || this.getComempformapagoId() != null || this.isExigeConferenciaTipoEvento();
	}
	
	/**
	 * Example: tipoeventoextradebcred 2 with indtipo "0" returns true, but with indtipo "1" it
	 * returns false. Code 3 mirrors this for credits, and any code other than 1, 2 or 3 returns
	 * false.
	 */
	public boolean isExigeConferenciaTipoEvento(){
		boolean isExige = false;
		if(this.getTipoeventoextradebcred() != null && this.getTipoeventoextradebcred() != 0){
			if(this.getTipoeventoextradebcred() == 1){
				isExige = true;
			}else if(this.isDebito() && this.getTipoeventoextradebcred() == 2){
				isExige = true;
			}else if(this.isCredito() && this.getTipoeventoextradebcred() == 3){
				isExige = true;
			}
		}
		
		return isExige;
	}

	public Boolean getExigeConferenciaAba() {
		return exigeConferenciaAba;
	}

	public void setExigeConferenciaAba(Boolean exigeConferenciaAba) {
		this.exigeConferenciaAba = exigeConferenciaAba;
	}

	/**
	 * Returns a sort key: "A" for events that need checking and are not yet checked, "B" for those
	 * already checked, and "C" for events that need no check. An ascending sort on this key lists
	 * pending work first. The need for a check comes from exigeConferenciaAba or
	 * isExigeConferencia.
	 */
	public String getOrderExigeConferencia(){
		// FALTANDO CONFERIR
		if((this.getExigeConferenciaAba() != null && this.getExigeConferenciaAba()) || this.isExigeConferencia()){
			if(!this.isConferido()){
				return "A";
			}
			// JÁ CONFERIDO
			else if(this.isConferido()){
				return "B";
			}
		}
		
		// NAO PRECISA CONFERIR
		return "C";
	}

	/**
	 * Reads the movement date from the linked conferencia, so conferencia must be set or this
	 * throws NullPointerException.
	 */
	public Date getOrderDataMovimento(){
		return this.conferencia.getDatamovimento();
	}
	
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

	public Conferencia getConferencia() {
		return conferencia;
	}

	public void setConferencia(Conferencia conferencia) {
		this.conferencia = conferencia;
	}

	public String getCvetipoevento() {
		return cvetipoevento;
	}

	public void setCvetipoevento(String cvetipoevento) {
		this.cvetipoevento = cvetipoevento;
	}

	public Date getFeccorte() {
		return feccorte;
	}

	public void setFeccorte(Date feccorte) {
		this.feccorte = feccorte;
	}

	public BigDecimal getIcmsBase() {
		return icmsBase;
	}

	public void setIcmsBase(BigDecimal icmsBase) {
		this.icmsBase = icmsBase;
	}
	
	public Integer getEstadoId() {
		return estadoId;
	}

	public void setEstadoId(Integer estadoId) {
		this.estadoId = estadoId;
	}

	public Long getCajaDiversosId() {
		return cajaDiversosId;
	}

	public void setCajaDiversosId(Long cajaDiversosId) {
		this.cajaDiversosId = cajaDiversosId;
	}

	public Integer getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}

	public Integer getTurnoId() {
		return turnoId;
	}

	public void setTurnoId(Integer turnoId) {
		this.turnoId = turnoId;
	}

	public List<FormaPagoEventosFinanceirosVO> getFormapagos() {
		return formapagos;
	}

	public void setFormapagos(List<FormaPagoEventosFinanceirosVO> formapagos) {
		this.formapagos = formapagos;
	}

	/**
	 * Joins each entry's descpago with ", " in list order. For example, two entries named A and B
	 * give "A, B", and an empty list gives "".
	 */
	public String getDescFormapagos(){
		StringBuilder sFormapagos = new StringBuilder();
		for(FormaPagoEventosFinanceirosVO formapago : formapagos){
			if(sFormapagos.length()>0) sFormapagos.append(", ");
			sFormapagos.append(formapago.getDescpago());
		}
		
		return sFormapagos.toString();
	}
	
	/**
	 * Sums importe over every entry starting from zero, so an empty list gives 0. BigDecimal.add
	 * throws NullPointerException on null, so every entry needs an amount.
	 */
	public BigDecimal getTotal(){
		BigDecimal total = BigDecimal.ZERO;
		for(FormaPagoEventosFinanceirosVO formapagoVO : formapagos){
			total = total.add(formapagoVO.getImporte());
		}
		
		return total;
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((eventoextraId == null) ? 0 : eventoextraId.hashCode());
		result = prime * result + ((logconferenciaId == null) ? 0 : logconferenciaId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The getClass check makes objects of any other class, subclasses included, unequal
		// instead of failing on the cast below.
		if (getClass() != obj.getClass())
			return false;
		EventosFinanceirosVO other = (EventosFinanceirosVO) obj;
		if (eventoextraId == null) {
			if (other.eventoextraId != null)
				return false;
		} else if (!eventoextraId.equals(other.eventoextraId))
			return false;
		if (logconferenciaId == null) {
			if (other.logconferenciaId != null)
				return false;
		} else if (!logconferenciaId.equals(other.logconferenciaId))
			return false;
		return true;
	}
}
