/*
 * Holds one recharge record as a mutable bean. The underscore-named fields keep ids, status,
 * timestamps and messages as text, with the product, area code and face amount as numbers. A
 * second group, eventoExtra, activo, fecModif and usuarioId, uses Java types such as Date and
 * Boolean. The id field is reachable through two accessor pairs, getId/setId and
 * getRvhubId/setRvhubId.
 */
package com.lanbemex.ventaboletos.transporte;

import java.math.BigDecimal;
import java.util.Date;

public class RecargaCelular {

    /**
     * uuid and id are separate fields; only id is shared by the two accessor pairs at the end.
     */
    private String uuid;
    private String id;
    private Integer product_id;
    private Integer area_code;
    private String cell_phone_number;
    private String status;
    /**
     * These timestamps are strings and are never parsed here, unlike fecModif, which is a
     * java.util.Date.
     */
    private String created_at;
    private String updated_at;
    private String nsu;
    private String authorization_code;
    private BigDecimal face_amount;
    private String due_date;
    private String message;
    private String authorized_at;
	/**
	 * Stored and returned by reference, so edits made through the returned array show up in this
	 * object.
	 */
	private StatusRecarga[] statuses;
	
	private Long eventoExtra;
	/**
	 * Boxed Boolean, so it can also be null, and unboxing an unset value throws
	 * NullPointerException.
	 */
	private Boolean activo;
	private Date fecModif;
	private Integer usuarioId;
	
	public String getUuid() {
		return uuid;
	}
	
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	
	public Integer getProduct_id() {
		return product_id;
	}
	
	public void setProduct_id(Integer product_id) {
		this.product_id = product_id;
	}
	
	public Integer getArea_code() {
		return area_code;
	}
	
	public void setArea_code(Integer area_code) {
		this.area_code = area_code;
	}
	
	public String getCell_phone_number() {
		return cell_phone_number;
	}
	
	public void setCell_phone_number(String cell_phone_number) {
		this.cell_phone_number = cell_phone_number;
	}
	
	public String getStatus() {
		return status;
	}
	
	public void setStatus(String status) {
		this.status = status;
	}
	
	public String getCreated_at() {
		return created_at;
	}
	
	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}
	
	public String getUpdated_at() {
		return updated_at;
	}
	
	public void setUpdated_at(String updated_at) {
		this.updated_at = updated_at;
	}
	
	public String getNsu() {
		return nsu;
	}
	
	public void setNsu(String nsu) {
		this.nsu = nsu;
	}
	
	public String getAuthorization_code() {
		return authorization_code;
	}
	
	public void setAuthorization_code(String authorization_code) {
		this.authorization_code = authorization_code;
	}
	
	public BigDecimal getFace_amount() {
		return face_amount;
	}
	
	/**
	 * Divides face_amount by 100 exactly: 2500 becomes 25 and 1050 becomes 10.5. A null
	 * face_amount throws NullPointerException.
	 */
	public BigDecimal getFaceAmount() {
		return face_amount.divide(new BigDecimal(100)); 
	}
	
	public void setFace_amount(BigDecimal face_amount) {
		this.face_amount = face_amount;
	}
	
	public String getDue_date() {
		return due_date;
	}
	public void setDue_date(String due_date) {
		this.due_date = due_date;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getAuthorized_at() {
		return authorized_at;
	}
	public void setAuthorized_at(String authorized_at) {
		this.authorized_at = authorized_at;
	}

	public StatusRecarga[] getStatuses() {
		return statuses;
	}

	public void setStatuses(StatusRecarga[] statuses) {
		this.statuses = statuses;
	}
	
	public Long getEventoExtra() {
		return eventoExtra;
	}

	public void setEventoExtra(Long eventoExtra) {
		this.eventoExtra = eventoExtra;
	}

	public Boolean getActivo() {
		return activo;
	}

	public void setActivo(Boolean activo) {
		this.activo = activo;
	}
	
	/**
	 * Date is mutable and the setter keeps the caller's reference, so changing that Date object
	 * afterwards changes fecModif too.
	 */
	public Date getFecModif() {
		return fecModif;
	}

	public void setFecModif(Date fecModif) {
		this.fecModif = fecModif;
	}
	
	public Integer getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}

	/**
	 * getRvhubId and getId return the same field, and setRvhubId and setId both overwrite it, so
	 * whichever setter ran last decides the value.
	 */
	public String getRvhubId() {
		return this.id;
	}

	public void setRvhubId(String rvhubId) {
		this.id = rvhubId;
	}
	
	/**
	 * Despite its parameter name, this is the plain setter for id, and it is interchangeable with
	 * setRvhubId.
	 */
	public void setId(String rvhubId) {
		this.id = rvhubId;
	}
	
	public String getId() {
		return this.id;
	}

}
