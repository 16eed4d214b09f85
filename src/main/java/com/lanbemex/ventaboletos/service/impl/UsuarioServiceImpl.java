/*
 * Manages user accounts and also serves as Spring Security's UserDetailsService for login.
 * suscribirActualizar and cambiarContrasena both reject a login key (claveUsuario) owned by
 * another user. They optionally check password complexity, store the password encrypted, stamp the
 * entity, and then insert or update it. suscribirActualizar also replaces all profile links with a
 * single new one and records an audit entry, using the snapshot that obtenerID takes as the
 * "before" state. loadUserByUsername refuses users whose password is expired or must be changed.
 * Password-recovery links are stored through RecuperarSenhaDAO.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.RecuperarSenhaDAO;
import com.lanbemex.ventaboletos.dao.UsuarioDAO;
import com.lanbemex.ventaboletos.dao.UsuarioPerfilDAO;
import com.lanbemex.ventaboletos.entidad.Empleado;
import com.lanbemex.ventaboletos.entidad.Perfil;
import com.lanbemex.ventaboletos.entidad.RecuperarSenha;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.entidad.UsuarioPerfil;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.service.LogAuditoriaService;
import com.lanbemex.ventaboletos.service.UsuarioService;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.utilerias.seguridad.ContrasenaUtileria;
import com.lanbemex.ventaboletos.vo.embarcada.UsuarioEmbarcadaVO;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.security.authentication.CredentialsExpiredException;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("usuarioService")
public class UsuarioServiceImpl implements UsuarioService, UserDetailsService {
	
	/**
	 * Profile id whose users skip the password complexity check in suscribirActualizar.
	 */
	private static final int ADM_CONTRATO = 32;
	
	/**
	 * Message key carried by the BusinessException thrown when the login key belongs to another
	 * user.
	 */
	private static final String MSG_REGISTRO_EXISTE = "MSG.Registro.Existe";

	/**
	 * Name of the constant that turns on the eight-character minimum in validaComplexidadeSenha.
	 */
	private static final String CONSTANTE_CANT_MIN_CARACTER_OITO = "CONSTANTE_CANT_MIN_CARACTER_OITO";
	@Autowired
	private UsuarioDAO usuarioDAO;
	@Autowired
	private UsuarioPerfilDAO usuarioPerfilDAO;
	@Autowired
	private LogAuditoriaService logAuditoriaService;

	private static final Logger log = Logger.getLogger(UsuarioServiceImpl.class);
	@Autowired
	private RecuperarSenhaDAO recuperarSenhaDAO;
	
	
	@Override
	public List<Usuario> buscarPeloNome(String nome) {
		return usuarioDAO.buscarPeloNome(nome);
	}

	@Override
	public List<Usuario> obtenerTodos() {
		return usuarioDAO.obtenerTodos();
	}

	@Override
	public Usuario obtenerID(Integer id) {
		Usuario usuario = usuarioDAO.obtenerID(id);

		// clonar keeps a snapshot of the loaded state, which getCloneObject later returns for
		// audit comparison. Any failure is only logged. If the DAO finds nothing, the resulting
		// NullPointerException is caught here too, and null is returned.
		try {
			usuario.clonar();
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}

		return usuario;
	}

	@Override
	public Usuario obtenerCompletoID(Integer id) {
		// Same body as obtenerID: load by id, snapshot, and log any failure.
		Usuario usuario = usuarioDAO.obtenerID(id);
		try {
			usuario.clonar();
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
		return usuario;
	}

	@Override
	@Transactional(rollbackFor = BusinessException.class)
	public Usuario suscribirActualizar(Usuario entidad, String senha, Perfil perfil) throws BusinessException {
		try {
			// Snapshot taken before any change. It is passed to the audit as the previous state
			// when an existing user is updated.
			Usuario originalClone = entidad.getCloneObject();
			List<Usuario> lsUsuario = this.buscarPelaCveUsuario(entidad.getClaveUsuario());

			boolean podeSalvar = false;

			// Uniqueness rule for the login key. If no user has the key, saving is allowed.
			// Otherwise it is allowed only when this entity has an id and one of the matches has
			// that same id. Example: key "ABC" belongs to user 7. Saving user 7 passes, while
			// saving user 9 or a new user throws.
			if (lsUsuario.isEmpty()) {
				podeSalvar = true;
			} else if (entidad.getUsuarioId() != null)

				for (Usuario u : lsUsuario) {
					if (u.getUsuarioId().equals(entidad.getUsuarioId())) {
						podeSalvar = true;
					}
				}

			if (!podeSalvar) {
				throw new BusinessException(MSG_REGISTRO_EXISTE);
			}

			// A null password leaves the stored one as it is. Complexity is checked only when a
			// profile is given, it is not ADM_CONTRATO, and the complexity custom setting is
			// enabled. A null profile skips the check.
			if (senha != null) {
				if (perfil != null && !perfil.getPerfilId().equals(ADM_CONTRATO)) {
					if (ApplicationProperties.getInstance()
							.isCustomHabilitado(CustomEnum.CONTRASENA_VALIDA_COMPLEJIDAD.getDescricao())) {
						validaComplexidadeSenha(senha);
					}
				}
				entidad.setSenha(ContrasenaUtileria.encriptarContrasena(senha));

			}
			// The one profile link the user will have after saving. It points to perfil even when
			// perfil is null.
			UsuarioPerfil up = new UsuarioPerfil();
			up.setUsuario(entidad);

			up.setPerfil(perfil);
			up.setActivo(Boolean.TRUE);
			up.setFecmodif(Calendar.getInstance().getTime());
			up.setUsuariomodifId(UsuarioLogado.getUsuarioLogado().getUsuarioId());

			// For an existing user, every current link goes through the DAO's borrar. Together
			// with the list set below, this leaves the user with exactly one profile.
			if (entidad.getUsuarioId() != null) {

				List<UsuarioPerfil> lsUsuarioPerfil = usuarioPerfilDAO.obtenerPorUsuario(entidad);
				for (UsuarioPerfil up2 : lsUsuarioPerfil) {
					usuarioPerfilDAO.borrar(up2);
				}

			}

			List<UsuarioPerfil> lsUp = new ArrayList<UsuarioPerfil>();
			lsUp.add(up);
			entidad.setUsuarioPerfilList(lsUp);

			entidad.setUsuariomodifId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			entidad.setFecmodif(Calendar.getInstance().getTime());
			entidad.setActivo(Boolean.TRUE);

			if (entidad.getUsuarioId() == null) {
				usuarioDAO.suscribir(entidad);
				// A new user is audited with no previous state. The audit company is the first
				// company in the user's list, or null when the list is null or empty.
				logAuditoriaService.auditar(null, entidad,
						entidad.getEmpresa() != null && !entidad.getEmpresa().isEmpty()
								? (entidad.getEmpresa().get(0)).getEmpresaId()
								: null);

				return entidad;
			} else {

				entidad = usuarioDAO.actualizacion(entidad);
				logAuditoriaService.auditar(originalClone, entidad,
						entidad.getEmpresa() != null && !entidad.getEmpresa().isEmpty()
								? (entidad.getEmpresa().get(0)).getEmpresaId()
								: null);
				return entidad;
			}
		} catch (BusinessException e) {
			throw e;
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	private void validaComplexidadeSenha(String senha) throws BusinessException {
		// The constant service is fetched from the application context on each call instead of
		// being injected.
		ConstanteService constanteService = (ConstanteService) AppContext.getApplicationContext()
				.getBean("constanteService");
		// Only a constant value that Boolean.parseBoolean reads as true ("true" in any letter
		// case) selects the eight-character rule. A null value or any other text falls back to
		// ContrasenaUtileria's default rules.
		boolean cantMinCaracterOito = constanteService
				.buscarPorNomeConstante(CONSTANTE_CANT_MIN_CARACTER_OITO).getValorconstante() != null
						? Boolean.parseBoolean(constanteService.buscarPorNomeConstante(CONSTANTE_CANT_MIN_CARACTER_OITO)
								.getValorconstante())
						: false;
		if (cantMinCaracterOito) {
			ContrasenaUtileria contrasenaUtileria = new ContrasenaUtileria(8);
			contrasenaUtileria.validarContrasenaCompleja(senha);
		} else {
			ContrasenaUtileria contrasenaUtileria = new ContrasenaUtileria();
			contrasenaUtileria.validarContrasenaCompleja(senha);

		}
	}

	@Override
	@Transactional(rollbackFor = BusinessException.class)
	public Usuario cambiarContrasena(Usuario entidad, String senha) throws BusinessException {

		// Same login-key uniqueness rule as suscribirActualizar. Here no profile exemption applies
		// to the complexity check.
		List<Usuario> lsUsuario = this.buscarPelaCveUsuario(entidad.getClaveUsuario());

		boolean podeSalvar = false;

		if (lsUsuario.isEmpty()) {
			podeSalvar = true;
		} else if (entidad.getUsuarioId() != null)

			for (Usuario u : lsUsuario) {
				if (u.getUsuarioId().equals(entidad.getUsuarioId())) {
					podeSalvar = true;
				}
			}

		if (!podeSalvar) {
			throw new BusinessException(MSG_REGISTRO_EXISTE);
		}

		if (senha != null) {
			if (ApplicationProperties.getInstance()
					.isCustomHabilitado(CustomEnum.CONTRASENA_VALIDA_COMPLEJIDAD.getDescricao())) {

				validaComplexidadeSenha(senha);
			}

			entidad.setSenha(ContrasenaUtileria.encriptarContrasena(senha));

		}

		// The password date is reset to now, and the user is recorded as their own modifier.
		// Clearing indTrocaSenha stops loadUserByUsername from rejecting the login. All of this
		// happens even when senha is null.
		entidad.setFecContrasena(Calendar.getInstance().getTime());
		entidad.setUsuariomodifId(entidad.getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setIndTrocaSenha(Boolean.FALSE);
		entidad.setActivo(Boolean.TRUE);
		if (entidad.getUsuarioId() != null) {
			return usuarioDAO.actualizacion(entidad);
		}
		// Reached when the entity has no id: its key matched no user, but there is no row to
		// update.
		throw new BusinessException(MSG_REGISTRO_EXISTE);

	}

	@Override
	@Transactional
	public void borrar(Usuario entidad) {

		// The user is reloaded by id, so the caller's unsaved edits are dropped, and the soft
		// delete and the audit work on the stored state and its snapshot.
		entidad = this.obtenerID(entidad.getUsuarioId());
		// Each profile link is deactivated on the loaded user before the user itself is updated.
		for (UsuarioPerfil up : entidad.getUsuarioPerfilList()) {

			up.setUsuariomodifId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			up.setFecmodif(Calendar.getInstance().getTime());
			up.setActivo(Boolean.FALSE);
		}

		entidad.setUsuariomodifId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);

		usuarioDAO.actualizacion(entidad);
		logAuditoriaService.auditarExclusao(entidad,
				entidad.getEmpresa() != null && !entidad.getEmpresa().isEmpty() ? (entidad.getEmpresa().get(0)).getEmpresaId()
						: null);
	}

	@Override
	public Usuario buscarPeloNomeSenha(String stUsuario, String senha) {
		// The plain password is encrypted first, so the DAO compares it against the encrypted form
		// that suscribirActualizar and cambiarContrasena store.
		senha = ContrasenaUtileria.encriptarContrasena(senha);
		return usuarioDAO.buscarPeloNomeSenha(stUsuario, senha);

	}

	@Override
	public UserDetails loadUserByUsername(String login)
			throws UsernameNotFoundException, DataAccessException, CredentialsExpiredException {
		if (login == null)
			throw new UsernameNotFoundException("Usuario não encontrado");

		// The login is uppercased before the lookup, so "abc" and "ABC" search the same key.
		List<Usuario> list = this.usuarioDAO.buscarPelaCveUsuario(login.toUpperCase());

		if (list.isEmpty()) {
			throw new UsernameNotFoundException("Usuario não encontrado");
		}
		
		// When several users share the key, the first one returned is used.
		Usuario user = list.get(0);
		
		// The expiry check runs only when the complexity custom setting is enabled. The
		// forced-change flag below is checked regardless of that setting.
		if (ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.CONTRASENA_VALIDA_COMPLEJIDAD.getDescricao())
				&& !user.isCredentialsNonExpired()) {
			throw new CredentialsExpiredException("Senha Expirada");
		}
		

		if (user.getIndTrocaSenha() != null && user.getIndTrocaSenha()) {
			throw new CredentialsExpiredException("Senha Expirada");
		}

		return user;
	}

	@Override
	public List<Usuario> buscarPorEmpleado(Empleado empleado) {
		return this.usuarioDAO.buscarPorEmpleado(empleado);
	}

	@Override
	public List<Usuario> buscarPelaCveUsuario(String cveUsuario) {

		return usuarioDAO.buscarPelaCveUsuario(cveUsuario);
	}

	@Override
	public List<Usuario> buscarPeloNomeLike(String nome) {
		return usuarioDAO.buscarPeloNomeLike(nome);
	}

	@Override
	public List<UsuarioEmbarcadaVO> buscarUsuariosEmbarcadaPorPontoVenda(Long puntoVentaId) {
		return usuarioDAO.buscarUsuarioPorPontoVenda(puntoVentaId);
	}

	@Override
	public List<UsuarioEmbarcadaVO> buscarUsuariosEmbarcadaPorDispositivo(Long dispositivoEmbarcadaId) {
		return usuarioDAO.buscarUsuarioPorDispositivo(dispositivoEmbarcadaId);
	}

	@Override
	public List<UsuarioEmbarcadaVO> buscarUsuarioEmbarcadaPorUsuariosIds(List<Long> usuariosIdList) {
		return usuarioDAO.buscarUsuarioEmbarcadaPorUsuariosIds(usuariosIdList);
	}
	
	@Override
	public List<UsuarioEmbarcadaVO> buscaUsuariosDoPuntoVenta(Long puntoVentaId){
		return usuarioDAO.buscaUsuariosDoPuntoVenta(puntoVentaId);
	}

	@Override
	public RecuperarSenha buscarLinkRecuperacaoSenhaPeloParam(String param) {
		return recuperarSenhaDAO.buscarPeloParam(param);
	}

	@Override
	@Transactional
	public void desativarLinkRecuperacaoSenha(RecuperarSenha entidad) {
		// Only the active flag changes; the link stays stored so it can no longer be used.
		entidad.setActivo(Boolean.FALSE);
		recuperarSenhaDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void salvarLinkRecuperacaoSenha(RecuperarSenha entidad) {
		recuperarSenhaDAO.suscribir(entidad);
	}

	@Override
	public List<Usuario> obterTodosUsuariosRetornandoUsuarioIdAndNome() {
		return usuarioDAO.obterTodosUsuariosRetornandoUsuarioIdAndNome();
	}

}
