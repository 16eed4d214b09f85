/*
 * JPA entity for one row of the CATEGORIA_DESCUENTO table. It holds a category's discount amounts,
 * quota and timing settings, passenger-data requirements, weekday and holiday availability, and a
 * long set of per-operation permission flags. Many Boolean getters replace a null column with a
 * fixed default, so callers get false or true instead of null. It derives a comma-separated code
 * string from the passenger-requirement flags and filters its period list to active entries. For
 * auditing, clonar() must run before getCloneObject(): it builds a detached copy with cloned
 * active periods, and until then getCloneObject() returns null.
 */
package com.lanbemex.ventaboletos.entidad;

import br.com.lanbemex.auditador.annotations.AuditarAtributo;
import br.com.lanbemex.auditador.annotations.AuditarClasse;
import br.com.lanbemex.auditador.annotations.NaoAuditar;
import br.com.lanbemex.auditador.interfaces.Auditavel;

import com.lanbemex.ventaboletos.enums.HorarioLiberacaoVendaPassagem;
import com.lanbemex.ventaboletos.enums.TipoPassagemCores;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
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
import javax.persistence.Transient;

import org.apache.commons.lang.BooleanUtils;
import org.springframework.transaction.annotation.Transactional;

/**
 * The sequence generator uses allocationSize 1, so each insert draws its own value from
 * CATEGORIA_DESCUENTO_SEQ rather than a pre-allocated block.
 */
@Entity
@AuditarClasse(nome = "CategoriaDescuento", tela = "auditarClasse.CategoriaDescuento")
@SequenceGenerator(name = "CATEGORIA_DESCUENTO_SEQ", sequenceName = "CATEGORIA_DESCUENTO_SEQ", allocationSize = 1)
@Table(name = "CATEGORIA_DESCUENTO")
public class CategoriaDescuento implements Serializable, Auditavel<CategoriaDescuento> {

	/**
	 * Pairs each holiday-availability option with a one-letter code (valor) and readable text
	 * (descricao).
	 */
	public enum DisponibilidadeFeriado {
		GERARSEMPRE("SEMPRE", "S"),
		GERARQUANDOFERIADO("SÓ QUANDO FOR FERIADO", "F"),
		GERARQUANDONAOFERIADO("QUANDO NÃO FOR FERIADO", "N");

		public final String valor;
		public final String descricao;
		public String valor() { return valor; }
        public String descricao() { return descricao; }
		/**
		 * The parameter order is (descricao, valor), which is the reverse of the field order. For
		 * GERARQUANDOFERIADO, valor becomes "F" and descricao the longer text.
		 */
		DisponibilidadeFeriado(String descricao, String valor) {
			this.descricao = descricao;
			this.valor = valor;
		}    	
    }

	/**
	 * Tells whether a component-price discount is a percentage (1) or a fixed value (2).
	 * getValor() returns that integer.
	 */
	public enum TipoDescontoComponentePreco {
		DESCONTO_COMPONENTE_PRECO_PERC(1),
		DESCONTO_COMPONENTE_PRECO_VALOR(2);

		public final Integer valor;
		public Integer getValor() { return valor; }
    	TipoDescontoComponentePreco(Integer valor) {
			this.valor = valor;
		}    	
    }

	private static final long serialVersionUID = 1L;

	/**
	 * Primary key, generated from CATEGORIA_DESCUENTO_SEQ. equals and hashCode do not read it.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "CATEGORIA_DESCUENTO_SEQ")
	@Column(name = "CATEGORIADESCUENTO_ID")
	private Integer categoriadescuentoId;

	@AuditarAtributo(nome = "Qtd Autorizada")
	@Column(name = "CANTAUTORIZADA")
	private Integer cantautorizada;

	@Column(name = "DESCUENTOPORC")
	private BigDecimal descuentoporc;

	@Column(name = "DESCUENTOIMPORTE")
	private BigDecimal descuentoimporte;

	@Column(name = "ACTIVO")
	private Boolean activo;

	@AuditarAtributo(nome = "Ult.Modif")
	@Basic(optional = false)
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	/**
	 * CascadeType.ALL means persisting, merging or removing this row is passed on to the linked
	 * CategoriaCtrl.
	 */
	@JoinColumn(name = "CATEGORIACTRL_ID", referencedColumnName = "CATEGORIACTRL_ID")
	@ManyToOne(cascade = CascadeType.ALL)
	private CategoriaCtrl categoriaCtrl;

	@JoinColumn(name = "CATEGORIA_ID", referencedColumnName = "CATEGORIA_ID")
	@ManyToOne
	private Categoria categoria;

	/**
	 * Loaded eagerly. Because of mappedBy, the foreign key is owned by
	 * CategoriaPeriodo.categoriaDescuento, not by this side. Cascade ALL passes saves and removals
	 * on to every period, active or not.
	 */
	@NaoAuditar
	@OneToMany(mappedBy = "categoriaDescuento", cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	private List<CategoriaPeriodo> categoriaPeriodoList;

    @Column(name = "INDIMPRIMEBOLETO")
    private Boolean indImprimeBoleto;
    
    @Column(name = "INDCUOTA")
    private Boolean indCuota;
    
    @Column(name = "INDCUOTATRAMO")
    private Boolean indCuotaTramo;
    
    @Column(name = "INDCUOTANUNCALIBERAR")
    private Boolean indCuotaNuncaLiberar;
    
    @Column(name = "TIEMPOCUOTA")
    @Temporal(TemporalType.TIMESTAMP)
    private Date tiempoCuota;
    
    /**
     * Stored as a String, unlike most indicators here, which are Boolean.
     */
    @Column(name = "INDAPLICAFERIADO")
    private String indAplicaFeriado;
	
	@Column(name = "INDIMPORTEOUTROS")
	private Boolean indImporteOutros;

	@Column(name = "INDIMPORTESEGURO")
	private Boolean indImporteSeguro;

	@Column(name = "INDIMPORTETXEMBARQUE")
	private Boolean indImporteTxEmbarque;

	@Column(name = "INDIMPORTEPEDAGIO")
	private Boolean indImportePedagio;

	/**
	 * The two-argument setters store these as a total number of minutes. Zero is stored as null,
	 * and only one of the two is kept non-null by those setters.
	 */
	@Column(name = "TIEMPOACTIVAR")
	private Integer tiempoActivar;

	@Column(name = "TIEMPODESACTIVAR")
	private Integer tiempoDesactivar;

	@Column(name = "INDVENTAABIERTO")
	private Boolean indVentaAbierto;

	@Column(name = "INDVENTASOLAMENTERESERVA")
	private Boolean indVentaSolamenteReserva;

	@Column(name = "INDLIBERACIONSOLAMENTEENVASADO")
	private Boolean indLiberacionSolamenteEnvasado;
	
	@Column(name = "ASIENTOSRESERVADOS")
	private String asientosReservados;

	@Column(name = "INDEXIGENOMBPASAJERO")
	private Boolean indexigenombpasajero;

	@Column(name = "INDEXIGEDOCPASAJERO")
	private Boolean indexigedocpasajero;
	
	@Column(name = "INDEXIGETELEFONOPASAJERO")
	private Boolean indexigetelefonopasajero;

	@Column(name = "INDEXIGEFECNACIMIENTOPASAJERO")
	private Boolean indexigefecnacimientopasajero;

	@Column(name = "INDEXIGEDOC2PASSAGEIRO")
	private Boolean indExigeDoc2Passageiro;

	@Column(name = "INDEXIGEENDERECOPASSAGEIRO")
	private Boolean indExigeEnderecoPassageiro;

	@Column(name = "INDEXIGEEMAILPASSAGEIRO")
	private Boolean indExigeEmailPassageiro;
	
	/**
	 * The constructors set all seven weekday flags to true, so a new object applies on every day
	 * until a flag is cleared.
	 */
	@Column(name = "INDSEGUNDA")
	private Boolean indSegunda;

	@Column(name = "INDTERCA")
	private Boolean indTerca;

	@Column(name = "INDQUARTA")
	private Boolean indQuarta;

	@Column(name = "INDQUINTA")
	private Boolean indQuinta;

	@Column(name = "INDSEXTA")
	private Boolean indSexta;

	@Column(name = "INDSABADO")
	private Boolean indSabado;

	@Column(name = "INDDOMINGO")
	private Boolean indDomingo;
	
	/**
	 * Persisted by ordinal position, so reordering the HorarioLiberacaoVendaPassagem constants
	 * would change the meaning of rows already stored.
	 */
	@Enumerated(EnumType.ORDINAL)
	@Column(name = "HORARIOLIBERACAOVENDAPESSAGEM")
	private HorarioLiberacaoVendaPassagem horarioLiberacaoVendaPassagem;
	
	@Column(name = "TIPODESCCOMPPRECO")
	private Integer tipodesccomppreco;

	@Column(name = "DESCCOMPPRECO")
	private BigDecimal desccomppreco;
	
	/**
	 * Persisted by constant name, so renaming a TipoPassagemCores constant would stop old rows
	 * from mapping.
	 */
	@Enumerated(EnumType.STRING)
	@Column(name = "CORPOLTRONA")
	private TipoPassagemCores corpoltrona;
	
	@Column(name = "INDNAOPERMITEVDAMESMODOCVIAGEM")
	private Boolean indnaopermitevdamesmodocviagem;

	@Column(name = "INDNAOPERMITEVENDADUASGRAT")
	private Boolean indNaoPermiteVendaDuasGrat;

	@Column(name = "CANTMAXVENDASMES")
	private Integer cantMaxVendaMes;

	@Column(name = "INDNAOAPLICATARIFAMINIMA")
	private Boolean indnaoaplicatarifaminima;

	/**
	 * Primitive boolean, unlike its neighbours, so it is false on a new object and can never be
	 * null.
	 */
	@Column(name = "INDTIPOOCUPACAO")
	private boolean indtipoocupacao;

	@Column(name = "INDEMITESOMENTECUPOMEMBARQUE")
	private Boolean indEmiteSomenteCupomEmbarque;

	@Column(name = "QTDE_VIAS_CUPOM_EMBARQUE")
	private Integer qtdeViasCupomEmbarque;

	@Column(name = "INDVENDAANTECIPADAPORKM")
	private Boolean indVendaAntecipadaPorKM;

	@Column(name = "KMVENDAANTECIPADA")
	private Integer kmVendaAntecipada;
	
	@Column(name = "TEMPOLIBERACAOATEKM")
	private Date tempoLiberacaoAteKM;

	@Column(name = "TEMPOLIBERACAODEPOISKM")
	private Date tempoLiberacaoDepoisKM;

	@Column(name = "QTDE_LIMITE_NAO_EMBARQUE")
	private Integer qtdeLimiteNaoEmbarque;
	
	@Column(name = "INDCLIENTEPCD")
	private Boolean indClientePcd;

	@Column(name = "INDCHECKINAUTOMATICO")
	private Boolean indCheckinAutomatico;

	@Column(name = "INDPERMITETROCA")
	private Boolean indPermiteTroca;
	
	@Column(name = "INDPERMITETRANSFERENCIA")
	private Boolean indPermiteTransferencia;

	@Column(name = "INDPERMITECANCELAR")
	private Boolean indPermiteCancelar;
	
	@Column(name = "INDPERMITEDEVOLVER")
	private Boolean indPermiteDevolver;
	
	@Column(name = "INDPERMITECANCELAREMERGENCIAL")
	private Boolean indPermiteCancelarEmergencial;

	@Column(name = "INDPERMITETROCATITULARIDADE")
	private Boolean indPermiteTrocaTitularidade;
	
	@Column(name = "INDPERMITEREATIVAR")
	private Boolean indPermiteReativar;

	@Column(name = "INDCANCELAEMABERTO")
	private Boolean indCancelaEmAberto;
	
	@Column(name = "INDDEVOLVEEMABERTO")
	private Boolean indDevolveEmAberto;
	
	@Column(name = "INDCANCELAEMERGENCIALAEMABERTO")
	private Boolean indCancelaEmergencialEmAberto;

	@Column(name = "INDTROCAEMABERTO")
	private Boolean indTrocaEmAberto;
	
	@Column(name = "INDTROCATITULARIDADEEMABERTO")
	private Boolean indTrocaTitularidadeEmAberto;

	/**
	 * A second link to Categoria, separate from categoria. It joins on CATEGORIAINTERAGE_ID and
	 * cascades all operations.
	 */
	@JoinColumn(name = "CATEGORIAINTERAGE_ID", referencedColumnName = "CATEGORIA_ID")
	@ManyToOne(cascade = CascadeType.ALL)
	private Categoria categoriaInterage;

	@Column(name = "INDEXIGENUMFIDELIDADE")
	private Boolean indExigeNumFidelidade;

	/**
	 * No referencedColumnName is given, so the join targets TipoOcupacion's primary key. All
	 * operations cascade.
	 */
	@JoinColumn(name = "TIPOOCUPACION_ID")
	@ManyToOne(cascade = CascadeType.ALL)
	private TipoOcupacion tipoOcupacion;
	
	/**
	 * Not persisted. It holds the snapshot built by clonar() and returned by getCloneObject(), and
	 * is null until clonar() runs.
	 */
	@Transient
	@NaoAuditar
	private CategoriaDescuento categoriaDescuentoClone;

	@Column(name = "INDIMPORTESEGUROOPCIONAL")
	private Boolean indImporteSeguroOpcional;
	
	@Column(name = "TIPOIDENTIFICACIONDOC2")
	private Integer tipoIdentificacionDoc2;

	@Column(name = "CUSTOMIZARODAPECUPOMEMBARQUE")
	@NaoAuditar
	private String customizaRodapeCumpomEmbarque;

	@Column(name = "TIPOIDENTIFICACIONDOC1")
	private Integer tipoIdentificacionDoc1;

	@Column(name = "INDEXIGEDOC3PASSAGEIRO")
	private Boolean indExigeDoc3Passageiro;

	@Column(name = "TIPOIDENTIFICACIONDOC3")
	private Integer tipoIdentificacionDoc3;

	@Column(name = "INDAPLICADESCONTOCOMPONENTES")
	private Boolean indAplicaDescontoComponentes;
	
	/**
	 * Only the weekday flags are set. Every other field stays null, except the primitive
	 * indtipoocupacao, which is false.
	 */
	public CategoriaDescuento() {
		this.indSegunda = true;
		this.indTerca = true;
		this.indQuarta = true;
		this.indQuinta = true;
		this.indSexta = true;
		this.indSabado = true;
		this.indDomingo = true;
	}

	/**
	 * Same weekday defaults as the no-argument constructor, plus the id.
	 */
	public CategoriaDescuento(Integer categoriadescuentoId) {
		this.categoriadescuentoId = categoriadescuentoId;
		this.indSegunda = true;
		this.indTerca = true;
		this.indQuarta = true;
		this.indQuinta = true;
		this.indSexta = true;
		this.indSabado = true;
		this.indDomingo = true;
	}

	/**
	 * Same weekday defaults, plus the id and the required modification timestamp.
	 */
	public CategoriaDescuento(Integer categoriadescuentoId, Date fecmodif) {
		this.categoriadescuentoId = categoriadescuentoId;
		this.fecmodif = fecmodif;
		this.indSegunda = true;
		this.indTerca = true;
		this.indQuarta = true;
		this.indQuinta = true;
		this.indSexta = true;
		this.indSabado = true;
		this.indDomingo = true;
	}

	public Integer getCategoriadescuentoId() {
		return categoriadescuentoId;
	}

	public void setCategoriadescuentoId(Integer categoriadescuentoId) {
		this.categoriadescuentoId = categoriadescuentoId;
	}

	public Integer getCantautorizada() {
		return cantautorizada;
	}

	public void setCantautorizada(Integer cantautorizada) {
		this.cantautorizada = cantautorizada;
	}

	public BigDecimal getDescuentoporc() {
		return descuentoporc;
	}

	public void setDescuentoporc(BigDecimal descuentoporc) {
		this.descuentoporc = descuentoporc;
	}

	public BigDecimal getDescuentoimporte() {
		return descuentoimporte;
	}

	public void setDescuentoimporte(BigDecimal descuentoimporte) {
		this.descuentoimporte = descuentoimporte;
	}

	public Boolean getActivo() {
		return activo;
	}

	public void setActivo(Boolean activo) {
		this.activo = activo;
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

	public CategoriaCtrl getCategoriaCtrl() {
		return categoriaCtrl;
	}

	public void setCategoriaCtrl(CategoriaCtrl categoriaCtrl) {
		this.categoriaCtrl = categoriaCtrl;
	}

	public Categoria getCategoria() {
		return categoria;
	}

	public void setCategoria(Categoria categoria) {
		this.categoria = categoria;
	}

	/**
	 * Returns a new list, never null, holding only the periods whose activo is true. Adding to or
	 * removing from the returned list does not change the mapped collection.
	 */
	@Transactional
	public List<CategoriaPeriodo> getCategoriaPeriodoList() {
		List<CategoriaPeriodo> tmp = new ArrayList<CategoriaPeriodo>();
		if (this.categoriaPeriodoList != null) {
			for (CategoriaPeriodo cp : categoriaPeriodoList) {
				// activo is unboxed here, so each stored period needs a non-null value.
				if (cp.getActivo()) {
					tmp.add(cp);
				}
			}
		}
		return tmp;
	}

	/**
	 * Stores the given list as-is, inactive entries included. The getter filters them only when
	 * reading.
	 */
	public void setCategoriaPeriodoList(List<CategoriaPeriodo> categoriaPeriodoList) {
		this.categoriaPeriodoList = categoriaPeriodoList;
	}

	public Boolean getIndImprimeBoleto() {
		return indImprimeBoleto;
	}

	public void setIndImprimeBoleto(Boolean indImprimeBoleto) {
		this.indImprimeBoleto = indImprimeBoleto;
	}

	/**
	 * Two instances are equal when both their CategoriaCtrl and their Categoria match, each
	 * compared with equals or both null. The id and every other field are ignored, so two rows
	 * with the same pair compare equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final CategoriaDescuento other = (CategoriaDescuento) obj;
		// The reference check comes first so that two nulls, or the same object, count as a match
		// without calling equals.
		if (this.categoriaCtrl != other.categoriaCtrl && (this.categoriaCtrl == null || !this.categoriaCtrl.equals(other.categoriaCtrl))) {
			return false;
		}
		if (this.categoria != other.categoria && (this.categoria == null || !this.categoria.equals(other.categoria))) {
			return false;
		}
		return true;
	}

	/**
	 * Hashes the same two fields equals compares, which keeps the two consistent. With both null
	 * the result is 53 * (53 * 7) = 19663.
	 */
	@Override
	public int hashCode() {
		int hash = 7;
		hash = 53 * hash + (this.categoriaCtrl != null ? this.categoriaCtrl.hashCode() : 0);
		hash = 53 * hash + (this.categoria != null ? this.categoria.hashCode() : 0);
		return hash;
	}

	/**
	 * Shows only the id, so a new unsaved object prints as categoriadescuentoId=null.
	 */
	@Override
	public String toString() {
		return "com.lanbemex.ventaboletos.entidad.CategoriaDescuento[categoriadescuentoId=" + categoriadescuentoId + "]";
	}

	public Boolean getIndCuota() {
		return indCuota;
	}

	public void setIndCuota(Boolean indCuota) {
		this.indCuota = indCuota;
	}

	public Boolean getIndCuotaTramo() {
		return indCuotaTramo;
	}

	public void setIndCuotaTramo(Boolean indCuotaTramo) {
		this.indCuotaTramo = indCuotaTramo;
	}

	public Boolean getIndCuotaNuncaLiberar() {
		return indCuotaNuncaLiberar;
	}

	public void setIndCuotaNuncaLiberar(Boolean indCuotaNuncaLiberar) {
		this.indCuotaNuncaLiberar = indCuotaNuncaLiberar;
	}

	public Date getTiempoCuota() {
		return tiempoCuota;
	}

	public void setTiempoCuota(Date tiempoCuota) {
		this.tiempoCuota = tiempoCuota;
	}

	public String getIndAplicaFeriado() {
		return indAplicaFeriado;
	}

	public void setIndAplicaFeriado(String indAplicaFeriado) {
		this.indAplicaFeriado = indAplicaFeriado;
	}

	public Boolean getIndImporteOutros() {
		return indImporteOutros;
	}

	public void setIndImporteOutros(Boolean indImporteOutros) {
		this.indImporteOutros = indImporteOutros;
	}

	public Boolean getIndImporteSeguro() {
		return indImporteSeguro;
	}

	public void setIndImporteSeguro(Boolean indImporteSeguro) {
		this.indImporteSeguro = indImporteSeguro;
	}

	public Boolean getIndImporteTxEmbarque() {
		return indImporteTxEmbarque;
	}

	public void setIndImporteTxEmbarque(Boolean indImporteTxEmbarque) {
		this.indImporteTxEmbarque = indImporteTxEmbarque;
	}

	public Boolean getIndImportePedagio() {
		return indImportePedagio;
	}

	public void setIndImportePedagio(Boolean indImportePedagio) {
		this.indImportePedagio = indImportePedagio;
	}

	public Integer getTiempoActivar() {
		return tiempoActivar;
	}

	/**
	 * Converts hours and minutes to total minutes. It clears tiempoDesactivar first, so the two
	 * settings stay mutually exclusive when set this way.
	 */
	public void setTiempoActivar(Integer hora, Integer minuto) {
		// This call resolves to the one-argument Integer overload, so it only nulls the other
		// field and does not recurse.
		setTiempoDesactivar(null);
		hora = hora == null ? 0:hora;
		minuto = minuto == null ? 0:minuto;
		// A null input counts as 0. For example, hora 1 and minuto 30 give 1*60 + 30 = 90. No
		// range check is made, so a negative or overflowing sum is stored as computed.
		int totalMinutos = (hora*60)+minuto;
		// A total of 0, for example both inputs null, is stored as null rather than 0.
		setTiempoActivar(totalMinutos == 0 ? null: totalMinutos);
	}

	public void setTiempoActivar(Integer tiempoActivar) {
		this.tiempoActivar = tiempoActivar;
	}

	public Integer getTiempoDesactivar() {
		return tiempoDesactivar;
	}

	/**
	 * Mirror of the two-argument setTiempoActivar. It clears tiempoActivar, then stores hora*60 +
	 * minuto, or null when the total is 0. For example, hora 0 and minuto 45 give 45.
	 */
	public void setTiempoDesactivar(Integer hora, Integer minuto) {
		setTiempoActivar(null);
		hora = hora == null ? 0:hora;
		minuto = minuto == null ? 0:minuto;
		int totalMinutos = (hora*60)+minuto;
		setTiempoDesactivar(totalMinutos == 0 ? null:totalMinutos);
	}

	public void setTiempoDesactivar(Integer tiempoDesactivar) {
		this.tiempoDesactivar = tiempoDesactivar;
	}

	public Boolean getIndVentaAbierto() {
		return indVentaAbierto;
	}

	public void setIndVentaAbierto(Boolean indVentaAbierto) {
		this.indVentaAbierto = indVentaAbierto;
	}

	public Boolean getIndVentaSolamenteReserva() {
		return indVentaSolamenteReserva;
	}

	public void setIndVentaSolamenteReserva(Boolean indVentaSolamenteReserva) {
		this.indVentaSolamenteReserva = indVentaSolamenteReserva;
	}

	public Boolean getIndLiberacionSolamenteEnvasado() {
		return indLiberacionSolamenteEnvasado;
	}

	public void setIndLiberacionSolamenteEnvasado(Boolean indLiberacionSolamenteEnvasado) {
		this.indLiberacionSolamenteEnvasado = indLiberacionSolamenteEnvasado;
	}

	public String getAsientosReservados() {
		return asientosReservados;
	}

	public void setAsientosReservados(String asientosReservados) {
		this.asientosReservados = asientosReservados;
	}

	public Boolean getIndexigenombpasajero() {
		return indexigenombpasajero;
	}

	public void setIndexigenombpasajero(Boolean indexigenombpasajero) {
		this.indexigenombpasajero = indexigenombpasajero;
	}

	public Boolean getIndexigedocpasajero() {
		return indexigedocpasajero;
	}

	public void setIndexigedocpasajero(Boolean indexigedocpasajero) {
		this.indexigedocpasajero = indexigedocpasajero;
	}

	public Boolean getIndexigetelefonopasajero() {
		return indexigetelefonopasajero;
	}

	public void setIndexigetelefonopasajero(Boolean indexigetelefonopasajero) {
		this.indexigetelefonopasajero = indexigetelefonopasajero;
	}

	public Boolean getIndexigefecnacimientopasajero() {
		return indexigefecnacimientopasajero;
	}

	public void setIndexigefecnacimientopasajero(Boolean indexigefecnacimientopasajero) {
		this.indexigefecnacimientopasajero = indexigefecnacimientopasajero;
	}

	public Boolean getIndExigeDoc2Passageiro() {
		return indExigeDoc2Passageiro;
	}

	public void setIndExigeDoc2Passageiro(Boolean indExigeDoc2Passageiro) {
		this.indExigeDoc2Passageiro = indExigeDoc2Passageiro;
	}

	/**
	 * A null column reads as false.
	 */
	public Boolean getIndExigeDoc3Passageiro() {
		return indExigeDoc3Passageiro==null?false:indExigeDoc3Passageiro;
	}

	public void setIndExigeDoc3Passageiro(Boolean indExigeDoc3Passageiro) {
		this.indExigeDoc3Passageiro = indExigeDoc3Passageiro;
	}

	/**
	 * Builds a comma-separated list of codes from five requirement flags, in the fixed order name,
	 * document, phone, birth date, second document. For example, name and phone true with the rest
	 * null or false gives "NO,TL"; with none set it returns "".
	 */
	@Transactional
	public String getExigeCamposPasajeroVenta() {
		StringBuilder sCampos = new StringBuilder();
		if (getIndexigenombpasajero() != null && getIndexigenombpasajero()) {
			sCampos.append("NO");
		}
		if (getIndexigedocpasajero() != null && getIndexigedocpasajero()) {
			// A comma is added only when an earlier code is already present, so the result never
			// starts with a separator.
			if (sCampos.length() > 0) sCampos.append(",");
			sCampos.append("DO");
		}
		if (getIndexigetelefonopasajero() != null && getIndexigetelefonopasajero()) {
			if (sCampos.length() > 0) sCampos.append(",");
			sCampos.append("TL");
		}
		if (getIndexigefecnacimientopasajero() != null && getIndexigefecnacimientopasajero()) {
			if (sCampos.length() > 0) sCampos.append(",");
			sCampos.append("DT");
		}
		if (getIndExigeDoc2Passageiro() != null && getIndExigeDoc2Passageiro()) {
			if (sCampos.length() > 0) sCampos.append(",");
			sCampos.append("DOC2");
		}
		// The address, email and third-document flags are not read here, so they never add a code.
		return sCampos.toString();
	}

	public HorarioLiberacaoVendaPassagem getHorarioLiberacaoVendaPassagem() {
		return horarioLiberacaoVendaPassagem;
	}

	public void setHorarioLiberacaoVendaPassagem(HorarioLiberacaoVendaPassagem horarioLiberacaoVendaPassagem) {
		this.horarioLiberacaoVendaPassagem = horarioLiberacaoVendaPassagem;
	}

	public Integer getTipodesccomppreco() {
		return tipodesccomppreco;
	}

	public void setTipodesccomppreco(Integer tipodesccomppreco) {
		this.tipodesccomppreco = tipodesccomppreco;
	}

	public BigDecimal getDesccomppreco() {
		return desccomppreco;
	}

	public void setDesccomppreco(BigDecimal desccomppreco) {
		this.desccomppreco = desccomppreco;
	}

	public Boolean getIndSegunda() {
		return indSegunda;
	}

	public void setIndSegunda(Boolean indSegunda) {
		this.indSegunda = indSegunda;
	}

	public Boolean getIndTerca() {
		return indTerca;
	}

	public void setIndTerca(Boolean indTerca) {
		this.indTerca = indTerca;
	}

	public Boolean getIndQuarta() {
		return indQuarta;
	}

	public void setIndQuarta(Boolean indQuarta) {
		this.indQuarta = indQuarta;
	}

	public Boolean getIndQuinta() {
		return indQuinta;
	}

	public void setIndQuinta(Boolean indQuinta) {
		this.indQuinta = indQuinta;
	}

	public Boolean getIndSexta() {
		return indSexta;
	}

	public void setIndSexta(Boolean indSexta) {
		this.indSexta = indSexta;
	}

	public Boolean getIndSabado() {
		return indSabado;
	}

	public void setIndSabado(Boolean indSabado) {
		this.indSabado = indSabado;
	}

	public Boolean getIndDomingo() {
		return indDomingo;
	}

	public void setIndDomingo(Boolean indDomingo) {
		this.indDomingo = indDomingo;
	}

	public TipoPassagemCores getCorpoltrona() {
		return corpoltrona;
	}

	public void setCorpoltrona(TipoPassagemCores corpoltrona) {
		this.corpoltrona = corpoltrona;
	}
	public Boolean getIndnaopermitevdamesmodocviagem() {
		return indnaopermitevdamesmodocviagem;
	}

	public void setIndnaopermitevdamesmodocviagem(Boolean indnaopermitevdamesmodocviagem) {
		this.indnaopermitevdamesmodocviagem = indnaopermitevdamesmodocviagem;
	}

	/**
	 * A null column reads as Boolean.FALSE.
	 */
	public Boolean getIndnaoaplicatarifaminima() {
		return indnaoaplicatarifaminima != null ? indnaoaplicatarifaminima: Boolean.FALSE;
	}

	public void setIndnaoaplicatarifaminima(Boolean indnaoaplicatarifaminima) {
		this.indnaoaplicatarifaminima = indnaoaplicatarifaminima;
	}

	public Boolean getIndExigeEnderecoPassageiro() {
		return indExigeEnderecoPassageiro;
	}

	public void setIndExigeEnderecoPassageiro(Boolean indExigeEnderecoPassageiro) {
		this.indExigeEnderecoPassageiro = indExigeEnderecoPassageiro;
	}

	public Boolean getIndExigeEmailPassageiro() {
		return indExigeEmailPassageiro;
	}

	public void setIndExigeEmailPassageiro(Boolean indExigeEmailPassageiro) {
		this.indExigeEmailPassageiro = indExigeEmailPassageiro;
	}

	/**
	 * Plain getter for the primitive flag. It cannot return null.
	 */
	public boolean getIndtipoocupacao() {
		return indtipoocupacao;
	}

	public void setIndtipoocupacao(boolean indtipoocupacao) {
		this.indtipoocupacao = indtipoocupacao;
	}

	/**
	 * A null column reads as false.
	 */
	public Boolean getIndNaoPermiteVendaDuasGrat() {
		return indNaoPermiteVendaDuasGrat == null ? false:indNaoPermiteVendaDuasGrat;
	}

	public void setIndNaoPermiteVendaDuasGrat(Boolean indNaoPermiteVendaDuasGrat) {
		this.indNaoPermiteVendaDuasGrat = indNaoPermiteVendaDuasGrat;
	}

	/**
	 * BooleanUtils.toBoolean turns null into false, so this never returns null.
	 */
	public Boolean getIndEmiteSomenteCupomEmbarque() {
		return BooleanUtils.toBoolean(indEmiteSomenteCupomEmbarque);
	}

	public void setIndEmiteSomenteCupomEmbarque(Boolean indEmiteSomenteCupomEmbarque) {
		this.indEmiteSomenteCupomEmbarque = indEmiteSomenteCupomEmbarque;
	}

	public Integer getQtdeViasCupomEmbarque() {
		return qtdeViasCupomEmbarque;
	}

	public void setQtdeViasCupomEmbarque(Integer qtdeViasCupomEmbarque) {
		this.qtdeViasCupomEmbarque = qtdeViasCupomEmbarque;
	}

	/**
	 * Returns the raw field, which can be null, while getIndVendaAntecipadaPorKM below maps null
	 * to false. The two accessors differ only in that case.
	 */
	public Boolean isIndVendaAntecipadaPorKM() {
		return indVendaAntecipadaPorKM;
	}

	public void setIndVendaAntecipadaPorKM(Boolean indVendaAntecipadaPorKM) {
		this.indVendaAntecipadaPorKM = indVendaAntecipadaPorKM;
	}

	public Integer getKmVendaAntecipada() {
		return kmVendaAntecipada;
	}

	public void setKmVendaAntecipada(Integer kmVendaAntecipada) {
		this.kmVendaAntecipada = kmVendaAntecipada;
	}

	public Date getTempoLiberacaoAteKM() {
		return tempoLiberacaoAteKM;
	}

	public void setTempoLiberacaoAteKM(Date tempoLiberacaoAteKM) {
		this.tempoLiberacaoAteKM = tempoLiberacaoAteKM;
	}

	public Date getTempoLiberacaoDepoisKM() {
		return tempoLiberacaoDepoisKM;
	}

	public void setTempoLiberacaoDepoisKM(Date tempoLiberacaoDepoisKM) {
		this.tempoLiberacaoDepoisKM = tempoLiberacaoDepoisKM;
	}

	/**
	 * Same field as isIndVendaAntecipadaPorKM, but null becomes false through BooleanUtils.
	 */
	public Boolean getIndVendaAntecipadaPorKM() {
		return BooleanUtils.toBoolean(indVendaAntecipadaPorKM);
	}

	public Integer getQtdeLimiteNaoEmbarque() {
		return qtdeLimiteNaoEmbarque;
	}

	public void setQtdeLimiteNaoEmbarque(Integer qtdeLimiteNaoEmbarque) {
		this.qtdeLimiteNaoEmbarque = qtdeLimiteNaoEmbarque;
	}

	/**
	 * A null column reads as false.
	 */
	public Boolean getIndClientePcd() {
		return BooleanUtils.toBoolean(indClientePcd);
	}

	public void setIndClientePcd(Boolean indClientePcd) {
		this.indClientePcd = indClientePcd;
	}

	/**
	 * This and the following open-ticket and permission getters, down to
	 * getIndPermiteTransferencia, read a null column as true. An unset value therefore allows the
	 * operation.
	 */
	public Boolean getIndCancelaEmAberto() {
		return indCancelaEmAberto==null?true:indCancelaEmAberto;
	}

	public void setIndCancelaEmAberto(Boolean indCancelaEmAberto) {
		this.indCancelaEmAberto = indCancelaEmAberto;
	}

	public Boolean getIndDevolveEmAberto() {
		return indDevolveEmAberto==null?true:indDevolveEmAberto;
	}

	public void setIndDevolveEmAberto(Boolean indDevolveEmAberto) {
		this.indDevolveEmAberto = indDevolveEmAberto;
	}

	public Boolean getIndCancelaEmergencialEmAberto() {
		return indCancelaEmergencialEmAberto==null?true:indCancelaEmergencialEmAberto;
	}

	public void setIndCancelaEmergencialEmAberto(Boolean indCancelaEmergencialEmAberto) {
		this.indCancelaEmergencialEmAberto = indCancelaEmergencialEmAberto;
	}

	public Boolean getIndTrocaEmAberto() {
		return indTrocaEmAberto==null?true:indTrocaEmAberto;
	}

	public void setIndTrocaEmAberto(Boolean indTrocaEmAberto) {
		this.indTrocaEmAberto = indTrocaEmAberto;
	}

	public Boolean getIndTrocaTitularidadeEmAberto() {
		return indTrocaTitularidadeEmAberto==null?true:indTrocaTitularidadeEmAberto;
	}

	public void setIndTrocaTitularidadeEmAberto(Boolean indTrocaTitularidadeEmAberto) {
		this.indTrocaTitularidadeEmAberto = indTrocaTitularidadeEmAberto;
	}

	/**
	 * A null column reads as true, so cancelling is allowed unless false is stored explicitly.
	 */
	public Boolean getIndPermiteCancelar() {
		return indPermiteCancelar==null?true:indPermiteCancelar;
	}

	public void setIndPermiteCancelar(Boolean indPermiteCancelar) {
		this.indPermiteCancelar = indPermiteCancelar;
	}

	public Boolean getIndPermiteDevolver() {
		return indPermiteDevolver==null?true:indPermiteDevolver;
	}

	public void setIndPermiteDevolver(Boolean indPermiteDevolver) {
		this.indPermiteDevolver = indPermiteDevolver;
	}

	public Boolean getIndPermiteCancelarEmergencial() {
		return indPermiteCancelarEmergencial==null?true:indPermiteCancelarEmergencial;
	}

	public void setIndPermiteCancelarEmergencial(Boolean indPermiteCancelarEmergencial) {
		this.indPermiteCancelarEmergencial = indPermiteCancelarEmergencial;
	}

	public Boolean getIndPermiteTrocaTitularidade() {
		return indPermiteTrocaTitularidade==null?true:indPermiteTrocaTitularidade;
	}

	public void setIndPermiteTrocaTitularidade(Boolean indPermiteTrocaTitularidade) {
		this.indPermiteTrocaTitularidade = indPermiteTrocaTitularidade;
	}

	public Boolean getIndPermiteReativar() {
		return indPermiteReativar==null?true:indPermiteReativar;
	}

	public void setIndPermiteReativar(Boolean indPermiteReativar) {
		this.indPermiteReativar = indPermiteReativar;
	}

	/**
	 * No null default here, unlike the permission getters around it, so callers can receive null.
	 */
	public Boolean getIndCheckinAutomatico() {
		return indCheckinAutomatico;
	}

	public void setIndCheckinAutomatico(Boolean indCheckinAutomatico) {
		this.indCheckinAutomatico = indCheckinAutomatico;
	}

	public Boolean getIndPermiteTroca() {
		return indPermiteTroca==null?true:indPermiteTroca;
	}

	public void setIndPermiteTroca(Boolean indPermiteTroca) {
		this.indPermiteTroca = indPermiteTroca;
	}

	public Boolean getIndPermiteTransferencia() {
		return indPermiteTransferencia==null?true:indPermiteTransferencia;
	}

	public void setIndPermiteTransferencia(Boolean indPermiteTransferencia) {
		this.indPermiteTransferencia = indPermiteTransferencia;
	}
	public Categoria getCategoriaInterage() {
		return categoriaInterage;
	}

	public void setCategoriaInterage(Categoria categoriaInterage) {
		this.categoriaInterage = categoriaInterage;
	}

	/**
	 * A null column reads as false.
	 */
	public Boolean getIndExigeNumFidelidade() {
		return indExigeNumFidelidade==null ? false : indExigeNumFidelidade;
	}

	public void setIndExigeNumFidelidade(Boolean indExigeNumFidelidade) {
		this.indExigeNumFidelidade = indExigeNumFidelidade;
	}

	public TipoOcupacion getTipoOcupacion() {
		return tipoOcupacion;
	}

	public void setTipoOcupacion(TipoOcupacion tipoOcupacion) {
		this.tipoOcupacion = tipoOcupacion;
	}

	public Integer getCantMaxVendaMes() {
		return cantMaxVendaMes;
	}

	public void setCantMaxVendaMes(Integer cantMaxVendaMes) {
		this.cantMaxVendaMes = cantMaxVendaMes;
	}

	public Integer getTipoIdentificacionDoc2() {
		return tipoIdentificacionDoc2;
	}

	public void setTipoIdentificacionDoc2(Integer tipoIdentificacionDoc2) {
		this.tipoIdentificacionDoc2 = tipoIdentificacionDoc2;
	}

	public Integer getTipoIdentificacionDoc3() {
		return tipoIdentificacionDoc3;
	}

	public void setTipoIdentificacionDoc3(Integer tipoIdentificacionDoc3) {
		this.tipoIdentificacionDoc3 = tipoIdentificacionDoc3;
	}

	/**
	 * Builds the audit snapshot in categoriaDescuentoClone. It copies this object with clone(),
	 * then gives the copy its own list made of clones of the active periods only.
	 */
	public void clonar() throws CloneNotSupportedException {
		categoriaDescuentoClone = new CategoriaDescuento();
		// clone() copies fields shallowly, so the copy shares the same CategoriaCtrl, Categoria
		// and other referenced objects. That is why the period list is replaced separately below.
		categoriaDescuentoClone = (CategoriaDescuento) this.clone();
		if (this.getCategoriaPeriodoList() != null) {
			List<CategoriaPeriodo> lsClones = new ArrayList<CategoriaPeriodo>();
			for (CategoriaPeriodo categoriaPeriodo : this.getCategoriaPeriodoList()) {
				// BooleanUtils.isTrue treats null as false. The list from getCategoriaPeriodoList
				// has already dropped inactive periods.
				if (BooleanUtils.isTrue(categoriaPeriodo.getActivo())) {
					// Each period must run clonar() before getCloneObject() can return its copy,
					// so the order of these two calls matters.
					categoriaPeriodo.clonar();
					lsClones.add(categoriaPeriodo.getCloneObject());
				}				
			}
			// Replaces the period list the shallow copy shares with this object, so changing the
			// original's periods later does not alter the snapshot's list.
			categoriaDescuentoClone.setCategoriaPeriodoList(lsClones);
		}
	}

	/**
	 * Returns whatever the last clonar() call stored. It returns null if clonar() has not run on
	 * this instance, and the snapshot does not follow later edits.
	 */
	@Override
	public CategoriaDescuento getCloneObject() throws CloneNotSupportedException {
		return categoriaDescuentoClone;
	}

	/**
	 * For example, id 12 gives "ID [12]", and an unsaved object gives "ID [null]".
	 */
	public String getTextoInclusaoExclusao() {
        return String.format("ID [%s]", getCategoriadescuentoId());
	}

	/**
	 * A null column reads as true.
	 */
	public Boolean getIndImporteSeguroOpcional() {
		return indImporteSeguroOpcional==null?true:indImporteSeguroOpcional;
	}

	public void setIndImporteSeguroOpcional(Boolean indImporteSeguroOpcional) {
		this.indImporteSeguroOpcional = indImporteSeguroOpcional;
	}

	public String getCustomizaRodapeCumpomEmbarque() {
		return customizaRodapeCumpomEmbarque;
	}

	public void setCustomizaRodapeCumpomEmbarque(String customizaRodapeCumpomEmbarque) {
		this.customizaRodapeCumpomEmbarque = customizaRodapeCumpomEmbarque;
	}

	public Integer getTipoIdentificacionDoc1() {
		return tipoIdentificacionDoc1;
	}

	public void setTipoIdentificacionDoc1(Integer tipoIdentificacionDoc1) {
		this.tipoIdentificacionDoc1 = tipoIdentificacionDoc1;
	}

	/**
	 * Returns the raw value, which can be null.
	 */
	public Boolean getIndAplicaDescontoComponentes() {
		return indAplicaDescontoComponentes;
	}

	public void setIndAplicaDescontoComponentes(Boolean indAplicaDescontoComponentes) {
		this.indAplicaDescontoComponentes = indAplicaDescontoComponentes;
	}

}
