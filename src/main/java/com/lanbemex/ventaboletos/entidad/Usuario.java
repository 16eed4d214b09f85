/*
 * Maps the USUARIO table to a JPA entity that also acts as the Spring Security principal and as an
 * audited, selectable record. Persistent columns hold identity, names, password data and flags,
 * and three lazy child lists hold profile, company and location links. Most list getters return a
 * new list of only the active children, while getUsuarioUbicacionList returns the mapped list as
 * is. isCredentialsNonExpired can query the Spring context for a day limit, and getEmpresa checks
 * each active company's licence. For auditing, clonar must run first, because getCloneObject only
 * returns the snapshot that clonar stored in a transient field.
 */
package com.lanbemex.ventaboletos.entidad;

import br.com.lanbemex.auditador.annotations.AuditarAtributo;
import br.com.lanbemex.auditador.annotations.AuditarClasse;
import br.com.lanbemex.auditador.annotations.AuditarID;
import br.com.lanbemex.auditador.annotations.AuditarLista;
import br.com.lanbemex.auditador.annotations.NaoAuditar;
import br.com.lanbemex.auditador.interfaces.Auditavel;

import com.lanbemex.ventaboletos.interfaces.InterfaceSelecaoGenerica;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.security.SecurityEmpresaToken;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.OrderBy;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;

@AuditarClasse(nome = "USUARIO", tela = "auditarClasse.Usuario")
@Entity
@SequenceGenerator(name="USUARIO_SEQ", sequenceName="USUARIO_SEQ", allocationSize=1)
@Table(name = "USUARIO")
public class Usuario implements Serializable, UserDetails, Auditavel<Usuario>, InterfaceSelecaoGenerica {

	/**
	 * Default number of days a password stays valid, used when the CANT_DIAS_CONTRASENA constant
	 * is missing or blank.
	 */
	public static final int CANT_DIAS_CONTRASENA = 999;	
	
	/**
	 * Used only by getEmpresa, to log licence checks that throw.
	 */
	private static Logger log = Logger.getLogger(Usuario.class);
	private static final long serialVersionUID = 1L;
	@AuditarID
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO, generator="USUARIO_SEQ")
	@Basic(optional = false)
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
    @Column(name = "NOMBUSUARIO")
	private String nombusuario;
    @Column(name = "NOMBPATERNO")
	private String nombpaterno;
    @Column(name = "NOMBMATERNO")
	private String nombmaterno;
    @Column(name = "ACTIVO")
	private Boolean activo;
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
    @Column(name = "USUARIOMODIF_ID")
	private Integer usuariomodifId;
    @Column(name = "DESCCONTRASENA")
    private String senha;
	@Column(name="CVEUSUARIO")
	private String claveUsuario;
	public String getClaveUsuario() {
		return claveUsuario;
	}
	public void setClaveUsuario(String claveUsuario) {
		this.claveUsuario = claveUsuario;
	}
	@Column(name = "DESCCORREO")
	private String descCorreo;
	    
	
	/**
	 * Cascade ALL means saving or deleting the user also saves or deletes these profile links.
	 */
	@OneToMany(mappedBy = "usuario", cascade = CascadeType.ALL, fetch = FetchType.LAZY)
	@AuditarLista(nome = "Perfil", auditarEntidades = true)
	private List<UsuarioPerfil> usuarioPerfilList;
	
	@Column(name = "INDCORTEAUTOMATICO")
	private Boolean indCorteAutomatico;
	
	@OneToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "EMPLEADO_ID")
	private Empleado empleado;
	
	/**
	 * The inverse side is the usuarioLog property of UsuarioEmpresa, not a property named usuario.
	 */
	@OneToMany(mappedBy = "usuarioLog", cascade = CascadeType.ALL, fetch = FetchType.LAZY)
	@Fetch(FetchMode.SELECT)
	@NaoAuditar
	private List<UsuarioEmpresa> usuarioEmpresaList;
	
	/**
	 * Rows with padrao true are loaded first, so a scan in list order reaches default locations
	 * before the others.
	 */
	@OneToMany(mappedBy = "usuario", cascade = CascadeType.ALL, fetch = FetchType.LAZY)
	@Fetch(FetchMode.SELECT)
	@OrderBy("padrao desc")
	@NaoAuditar
	private List<UsuarioUbicacion> usuarioUbicacionList;
	
	@Column(name = "FECCONTRASENA")
    @Temporal(TemporalType.TIMESTAMP)
	private Date fecContrasena;
	
	@Column(name = "DESCMAC")
	private String descMac;  
	
	@Column(name="TEMPODEVOLUCAOPASSAGEM")
	private Integer tempoDevolucaoPassagem;
	
	@Column(name="INDEXPIRASENHA")
	private Boolean indExpiraSenha;
	
	@Column(name = "ESTACIONINTERNET_ID")
	private Integer estacionInternetId;
	
	@Column(name = "ESTACIONINTERNET2_ID")
	private Integer estacionInternet2Id;
	
	@Column(name = "ESTACIONINTERNET3_ID")
	private Integer estacionInternet3Id;
	
	@Column(name = "TIPOVENTAINTEGRACAO_ID")
	private Long tipoVentaIntegracaoId;
	
	/**
	 * Not persisted. Callers fill it, and isPermisoClave reads it.
	 */
	@Transient
	private List<String> listClavesPermisos;
	
	@Column(name="INDRETORNATODASLOCALIDADES")
	private Boolean indRetornaTodasLocalidades;

	@Column(name = "INDTROCASENHA")
	private Boolean indTrocaSenha;
	
	@Column(name = "INDRECUPERARSENHA")
	private Boolean indRecuperarSenha;
	
	@Column(name = "NOMBPATERNORECUPERAR")
	private String nombpaternoRecuperacao;
	
	@Column(name = "MATRICULA")
	private String matricula;

	@Column(name="DATANASCIMENTO")
    @Temporal(TemporalType.TIMESTAMP)
	@AuditarAtributo(nome = "Data Nascimento", pattern = "dd/MM/yyyy")
	private Date dataNascimento;
	
	/**
	 * Holds the snapshot built by clonar, and stays null until clonar runs. It is neither
	 * persisted nor audited.
	 */
	@Transient
	@NaoAuditar
	private Usuario usuarioClone;
	
	/**
	 * Both constructors set tempoDevolucaoPassagem to -1, which differs from the 0 that the setter
	 * stores for null.
	 */
	public Usuario() {
		this.tempoDevolucaoPassagem = -1;
		this.indExpiraSenha = false;
	}
	 
    public Usuario(Integer usuarioId) {
        this.usuarioId = usuarioId;
        this.tempoDevolucaoPassagem = -1;
        this.indExpiraSenha = false;
    }
    public Integer getUsuarioId() {
        return usuarioId;
    }
    public void setUsuarioId(Integer usuarioId) {
        this.usuarioId = usuarioId;
    }
    /**
     * Returns "" instead of null, so getNombUsuarioCompleto and getName never see a null name.
     */
    public String getNombusuario() {
        return nombusuario == null ? "" : nombusuario;
    }
    public void setNombusuario(String nombusuario) {
        this.nombusuario = nombusuario;
    }
    public String getNombpaterno() {
        return nombpaterno;
    }
    public void setNombpaterno(String nombpaterno) {
        this.nombpaterno = nombpaterno;
    }
    public String getNombmaterno() {
        return nombmaterno;
    }
    public void setNombmaterno(String nombmaterno) {
        this.nombmaterno = nombmaterno;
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
    public Integer getUsuariomodifId() {
        return usuariomodifId;
    }
    public void setUsuariomodifId(Integer usuariomodifId) {
        this.usuariomodifId = usuariomodifId;
    }

    public String getSenha() {
        return senha;
    }

    public void setSenha(String senha) {
        this.senha = senha;
    }
    

	  /**
	   * Builds a fresh list holding only the active links. Adding to or removing from the result
	   * leaves the mapped collection unchanged. Returns an empty list when the field is null.
	   */
	  public List<UsuarioEmpresa> getUsuarioEmpresaList() {
		List<UsuarioEmpresa> tmp = new ArrayList<>();
		if (usuarioEmpresaList != null) {
			for (UsuarioEmpresa ce : usuarioEmpresaList) {
				if (ce.getActivo()) {
				tmp.add(ce);
				}
			}
		}
		return tmp;
	}
	

	public void setUsuarioEmpresaList(List<UsuarioEmpresa> usuarioEmpresaList) {
		this.usuarioEmpresaList = usuarioEmpresaList;
	}

	/**
	 * Same filtering as getUsuarioEmpresaList: a new list of the active profile links, empty when
	 * the field is null.
	 */
	public List<UsuarioPerfil> getUsuarioPerfilList() {
		List<UsuarioPerfil> tmp = new ArrayList<>();
		if (usuarioPerfilList != null) {
			for (UsuarioPerfil cp : usuarioPerfilList) {
				if (cp.getActivo()) {
				tmp.add(cp);
				}
			}
		}
		return tmp;
	}
	  
	/**
	 * Walks the active company links and keeps each company whose licence, id and CNPJ pass
	 * SecurityEmpresaToken.licenseValidate. When validation throws anything, including an Error,
	 * the exception is logged and the company is left out, so the loop continues with the next
	 * link.
	 */
	public List<Empresa> getEmpresa(){
		List<Empresa> tmp = new ArrayList<>();
		SecurityEmpresaToken security = new SecurityEmpresaToken();
		if (usuarioEmpresaList != null) {
			for (UsuarioEmpresa cp : usuarioEmpresaList) {
				if (cp.getActivo()) {
					Empresa empresa = cp.getEmpresa();
					boolean licenseValidate = false;
					try {
						licenseValidate = security.licenseValidate(empresa.getLicenca(), empresa.getEmpresaId(), empresa.getCnpj());
					} catch (Throwable th) {
						log.error(String.format("Licença não validada para a empresaId: %s e cnpj: %s", empresa.getEmpresaId(), empresa.getCnpj()), th);
					}
					if (licenseValidate) {
						tmp.add(cp.getEmpresa());
					}
				}
			}
		}
		return tmp;
	}
    

	public void setUsuarioPerfilList(List<UsuarioPerfil> usuarioPerfilList) {
		this.usuarioPerfilList = usuarioPerfilList;
	}

	public Empleado getEmpleado() {
		return empleado;
	}

	public void setEmpleado(Empleado empleado) {
		this.empleado = empleado;
	}
	
	/**
	 * Clears every location id so that these rows count as new entities when the list is saved
	 * under a copied user. The field must be non-null here, because the loop does not check it.
	 */
	public void updateUsuarioUbicacionForClonedUser() {
		for (UsuarioUbicacion ub : usuarioUbicacionList) {
			ub.setUsuarioubicacionId(null);
		}
	}
	
	/**
	 * Same as the location variant, for company links. It works on the raw field and not on the
	 * filtered getter, so inactive rows are reset too.
	 */
	public void updateUsuarioEmpresaForClonedUser() {
		for (UsuarioEmpresa ue : usuarioEmpresaList) {
			ue.setUsuarioEmpresaId(null);
		}
	}
	
	/**
	 * Same as the location variant, for profile links. It also uses the raw field, which must be
	 * non-null.
	 */
	public void updateUsuarioPerfilForClonedUser() {
		for (UsuarioPerfil ub : usuarioPerfilList) {
			ub.setUsuarioperfilId(null);
		}
	}

    /**
     * The hash depends only on usuarioId, and 0 is used when it is null, matching equals.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (usuarioId != null ? usuarioId.hashCode() : 0);
        return hash;
    }

    /**
     * Two users are equal when their ids are equal. Two instances whose ids are both null also
     * compare equal, since neither early return fires.
     */
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Usuario)) {
            return false;
        }
        Usuario other = (Usuario) object;
        if ((this.usuarioId == null && other.usuarioId != null) || (this.usuarioId != null && !this.usuarioId.equals(other.usuarioId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
    	return getNombUsuarioCompleto();
    }

	/**
	 * Returns an empty list. Any authority checks have to rely on something other than this
	 * collection.
	 */
	public Collection<GrantedAuthority> getAuthorities() {
		return new ArrayList<>();
	}

	public String getPassword() {
		return senha;
	}

	/**
	 * Returns the raw field, which can be null, while getName goes through getNombusuario and
	 * returns "".
	 */
	public String getUsername() {
		return nombusuario;
	}

	public boolean isAccountNonExpired() {
		return true;
	}

	public boolean isAccountNonLocked() {
		return true;
	}

	/**
	 * The expiry check applies only when the CONTRASENA_VALIDA_COMPLEJIDAD custom flag is enabled.
	 * Otherwise credentials are always reported as not expired.
	 */
	public boolean isCredentialsNonExpired() {
		
		if (ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.CONTRASENA_VALIDA_COMPLEJIDAD.getDescricao())) {
			//caso não tenha a FEC_CONTRASENA (campo atualizado junto com a senha) -> força o usuário a trocar
			if (getFecContrasena() == null) {
				return false;				
			}
			// Fetches the service bean from the application context on every call, because an
			// entity is not injected by Spring.
			final ConstanteService constanteService = (ConstanteService) AppContext.getApplicationContext().getBean("constanteService");
			final Constante constante = constanteService.buscarPorNomeConstante("CANT_DIAS_CONTRASENA");
			
			// Example: if the constant is absent or blank, 999 days is used. If it is "90", the
			// limit becomes 90.
			Integer maxPrazoCambioContrasena = CANT_DIAS_CONTRASENA;
			if (constante != null && StringUtils.isNotBlank(constante.getValorconstante())) {
				maxPrazoCambioContrasena = Integer.valueOf(constante.getValorconstante());
			}
			// The password counts as expired once the current time passes the date that
			// DateUtil.somarDias gives for fecContrasena and the day limit.
			Date maxFechaContrasena = DateUtil.somarDias(getFecContrasena(), maxPrazoCambioContrasena);
			boolean caducou = Calendar.getInstance().getTime().after(maxFechaContrasena);
			if (caducou) {
				return false;
			}
		}
		return true;
	}

	public boolean isEnabled() {
		return true;
	}

	/**
	 * These accessors return fixed values. getCredentials and getDetails return a new empty Object
	 * on each call, and getPrincipal returns this user.
	 */
	public Object getCredentials() {
		return new Object();
	}

	public Object getDetails() {
		return new Object();
	}

	public Object getPrincipal() {
		return this;
	}

	public boolean isAuthenticated() {
		return Boolean.TRUE;
	}

	/**
	 * Ignores the argument, so isAuthenticated keeps returning true.
	 */
	public void setAuthenticated(boolean bln) throws IllegalArgumentException {
	}

	public String getName() {
		return getNombusuario();
	}

	public String getDescCorreo() {
		return descCorreo;
	}

	public void setDescCorreo(String descCorreo) {
		this.descCorreo = descCorreo;
	}

	public Boolean getIndCorteAutomatico() {
		return indCorteAutomatico;
	}

	public void setIndCorteAutomatico(Boolean indCorteAutomatico) {
		this.indCorteAutomatico = indCorteAutomatico;
	}
	
	/**
	 * Returns a new list holding only the active locations, and an empty list when the field is
	 * null.
	 */
	public List<UsuarioUbicacion> getUsuarioUbicacionActivoList() {
		
		List<UsuarioUbicacion> ubicacionActivos = new ArrayList<>();
		if (usuarioUbicacionList != null) {
			for (UsuarioUbicacion ubicacion: usuarioUbicacionList) {
				if (ubicacion.getActivo()) {
					ubicacionActivos.add(ubicacion);
				}
			}
		}
		return ubicacionActivos;
	}

	/**
	 * Unlike the other list getters, this returns the mapped list itself, including inactive rows,
	 * and may return null.
	 */
	public List<UsuarioUbicacion> getUsuarioUbicacionList() {
		return usuarioUbicacionList;
	}

	public void setUsuarioUbicacionList(List<UsuarioUbicacion> usuarioUbicacionList) {
		this.usuarioUbicacionList = usuarioUbicacionList;
	}

	public Date getFecContrasena() {
		return fecContrasena;
	}

	public void setFecContrasena(Date fecContrasena) {
		this.fecContrasena = fecContrasena;
	}
	
	/**
	 * Joins the non-blank name parts with single spaces. Example: nombusuario "Ana", nombpaterno
	 * "Silva" and a blank nombmaterno give "Ana Silva". A null nombusuario starts the builder from
	 * "".
	 */
	public String getNombUsuarioCompleto() {
		
		StringBuilder sNome = new StringBuilder(getNombusuario());
    	if (StringUtils.isNotBlank(getNombpaterno())) {
    		sNome.append(" ").append(getNombpaterno());
    	}
    	if (StringUtils.isNotBlank(getNombmaterno())) {
    		sNome.append(" ").append(getNombmaterno());
    	}
    	
    	return sNome.toString();
	}

	public List<String> getListClavesPermisos() {
		return listClavesPermisos;
	}

	public void setListClavesPermisos(List<String> listClavesPermisos) {
		this.listClavesPermisos = listClavesPermisos;
	}
	
	@Transient
	public boolean isPermisoClave(final String clave) {
		// Returns false when the permission list was never set, and true only on an exact match of
		// the key.
		return (listClavesPermisos != null && listClavesPermisos.contains(clave));
	}

	public String getDescMac() {
		return descMac;
	}

	public void setDescMac(String descMac) {
		this.descMac = descMac;
	}
	
	public Integer getTempoDevolucaoPassagem() {
		return tempoDevolucaoPassagem;
	}

	/**
	 * A null value is stored as 0, so after this setter the field is never null.
	 */
	public void setTempoDevolucaoPassagem(Integer tempoDevolucaoPassagem) {
		if(tempoDevolucaoPassagem == null) {
			tempoDevolucaoPassagem = 0;
		}
		this.tempoDevolucaoPassagem = tempoDevolucaoPassagem;
	}

	public Boolean getIndExpiraSenha() {
		return indExpiraSenha;
	}
	
	public void setIndExpiraSenha(Boolean indExpiraSenha) {
		this.indExpiraSenha = indExpiraSenha;
	}

	public Integer getEstacionInternetId() {
		return estacionInternetId;
	}

	public void setEstacionInternetId(Integer estacionInternetId) {
		this.estacionInternetId = estacionInternetId;
	}

	public Integer getEstacionInternet2Id() {
		return estacionInternet2Id;
	}

	public void setEstacionInternet2Id(Integer estacionInternet2Id) {
		this.estacionInternet2Id = estacionInternet2Id;
	}

	public Integer getEstacionInternet3Id() {
		return estacionInternet3Id;
	}

	public void setEstacionInternet3Id(Integer estacionInternet3Id) {
		this.estacionInternet3Id = estacionInternet3Id;
	}
	
	public Long getTipoVentaIntegracaoId() {
		return tipoVentaIntegracaoId;
	}

	public void setTipoVentaIntegracaoId(Long tipoVentaIntegracaoId) {
		this.tipoVentaIntegracaoId = tipoVentaIntegracaoId;
	}

	public Boolean getIndRetornaTodasLocalidades() {
		return indRetornaTodasLocalidades;
	}

	public void setIndRetornaTodasLocalidades(Boolean indRetornaTodasLocalidades) {
		this.indRetornaTodasLocalidades = indRetornaTodasLocalidades;
	}

	public Boolean getIndTrocaSenha() {
		return indTrocaSenha;
	}

	public void setIndTrocaSenha(Boolean indTrocaSenha) {
		this.indTrocaSenha = indTrocaSenha;
	}

	/**
	 * Returns the first location that is both active and marked padrao, or null if there is none.
	 * Because of the OrderBy on the mapping, default rows come first in the list.
	 */
	public UsuarioUbicacion getUsuarioUbicacionPadrao() {
		
		if (usuarioUbicacionList != null) {
			for (UsuarioUbicacion ubicacion: usuarioUbicacionList) {
				if (ubicacion.getActivo() && ubicacion.getPadrao()) {
					return ubicacion;
				}
			}
		}
		
		return null;
	}

	/**
	 * Same filter as getUsuarioUbicacionPadrao, but collects every active default location into a
	 * new list.
	 */
	public List<UsuarioUbicacion> getUsuarioUbicacionPadraoctivoList() {

		List<UsuarioUbicacion> ubicacionActivos = new ArrayList<>();
		if (usuarioUbicacionList != null) {
			for (UsuarioUbicacion ubicacion: usuarioUbicacionList) {
				if (ubicacion.getActivo() && ubicacion.getPadrao()) {
					ubicacionActivos.add(ubicacion);
				}
			}
		}
		return ubicacionActivos;
	}

	/**
	 * Copies this user with clone() and then replaces the copy's lists with active-only lists.
	 * Profile links get their own clones through UsuarioPerfil.clonar, whereas the company and
	 * location links in the copy are the same objects this user holds. getUsuarioPerfilList and
	 * getUsuarioEmpresaList already return only active rows, so the isTrue checks matter most for
	 * the location list, which comes straight from the field.
	 */
	public void clonar() throws CloneNotSupportedException {
		usuarioClone = new Usuario();
		usuarioClone = (Usuario) this.clone();
		
		if (this.getUsuarioPerfilList() != null) {
			List<UsuarioPerfil> lsClones = new ArrayList<>();
			for (UsuarioPerfil usuarioPerfil: this.getUsuarioPerfilList()) {
				if (BooleanUtils.isTrue(usuarioPerfil.getActivo())) {
					usuarioPerfil.clonar();
					lsClones.add(usuarioPerfil.getCloneObject());
				}
			}
			usuarioClone.setUsuarioPerfilList(lsClones);
		}
		
		if (this.getUsuarioEmpresaList() != null) {
			List<UsuarioEmpresa> lsClones = new ArrayList<>();
			for (UsuarioEmpresa usuarioEmpresa: this.getUsuarioEmpresaList()) {
				if (BooleanUtils.isTrue(usuarioEmpresa.getActivo())) {
					lsClones.add(usuarioEmpresa);			
				}
			}
			usuarioClone.setUsuarioEmpresaList(lsClones);
		}
		
		if (this.getUsuarioUbicacionList() != null) {
			List<UsuarioUbicacion> lsClones = new ArrayList<>();
			for (UsuarioUbicacion usuarioUbicacion: this.getUsuarioUbicacionList()) {
				if (BooleanUtils.isTrue(usuarioUbicacion.getActivo())) {
					lsClones.add(usuarioUbicacion);			
				}
			}
			usuarioClone.setUsuarioUbicacionList(lsClones);
		}
	}

	/**
	 * Returns whatever the last clonar call stored, which is null if clonar was never called.
	 */
	@Override
	public Usuario getCloneObject() throws CloneNotSupportedException {
		return usuarioClone;
	}
	
	/**
	 * Example: id 12 gives "ID [12]".
	 */
	public String getTextoInclusaoExclusao() {
		return String.format("ID [%s]", getUsuarioId());
	}

	public Boolean getIndRecuperarSenha() {
		return indRecuperarSenha;
	}

	public void setIndRecuperarSenha(Boolean indRecuperarSenha) {
		this.indRecuperarSenha = indRecuperarSenha;
	}

	public String getNombpaternoRecuperacao() {
		return nombpaternoRecuperacao;
	}

	public void setNombpaternoRecuperacao(String nombpaternoRecuperacao) {
		this.nombpaternoRecuperacao = nombpaternoRecuperacao;
	}

	public String getMatricula() {
		return matricula;
	}

	public void setMatricula(String matricula) {
		this.matricula = matricula;
	}

	public Date getDataNascimento() {
		return dataNascimento;
	}

	public void setDataNascimento(Date dataNascimento) {
		this.dataNascimento = dataNascimento;
	}

	/**
	 * Example: id 12 and the name "Ana Silva" give "12 - Ana Silva". A null id appears as the text
	 * "null".
	 */
	@Override
	public String getApresentacao() {
		return usuarioId + " - " + getNombUsuarioCompleto();
	}
}
