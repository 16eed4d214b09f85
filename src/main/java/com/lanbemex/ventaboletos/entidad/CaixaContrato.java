/*
 * Maps one row of CAIXA_CONTRATO as a JPA entity. Lombok's @Data generates the accessors, equals,
 * hashCode and toString over every field, and the id comes from a database sequence when the row
 * is inserted.
 */
package com.lanbemex.ventaboletos.entidad;

import com.lanbemex.ventaboletos.anotacao.Renderizado;
import com.lanbemex.ventaboletos.enums.TipoLancamentoCaixa;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Representa um lançamento financeiro
 * vinculado a um contrato.
 */
@Entity
@Table(name="CAIXA_CONTRATO")
@SequenceGenerator(name="CAIXA_CONTRATO_SEQ", sequenceName="CAIXA_CONTRATO_SEQ", allocationSize=1)
@Data
@EqualsAndHashCode(callSuper=false)
public class CaixaContrato  {

	/**
	 * With allocationSize=1, each persisted row fetches exactly one value from CAIXA_CONTRATO_SEQ,
	 * with no block of ids cached in memory.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.SEQUENCE, generator="CAIXA_CONTRATO_SEQ")
	@Column(name="CAIXACONTRATO_ID")	
	private Long id;	
	
	@Column(name="CONTRATO_ID")
	private Long contratoId;
	
	@Column(name="DATA_LANCAMENTO")
	@Temporal(TemporalType.TIMESTAMP)
	@Renderizado
	private Date dataLancamento;
	
	@Renderizado
	@Column(name="VALOR")
	private BigDecimal valor;
	
	@Column(name="OBSERVACOES")
	private String observacao;
	
	@Column(name="TIPO_LANCAMENTO_ID")
	private TipoLancamentoCaixa tipoLancamento;		
	
	@Column(name="CAJA_ID")		
	private Long cajaId;
	
	@Column(name="EVENTOEXTRA_ID")
	private Long eventoExtraId;
	
	@Column(name="USUARIO_ID")
	private Integer usuarioId;
	
	/**
	 * This is a primitive, so a new instance starts as false until it is set.
	 */
	@Column(name="ACTIVO")
	private boolean activo;
	
	@Column(name="FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecModif;	
	
}
