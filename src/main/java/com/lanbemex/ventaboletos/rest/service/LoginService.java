/*
 * Handles a mobile login. It requires a non-empty user name, password and IMEI, finds the user by
 * name and password, and then finds the station registered for the IMEI. The LoginRetorno is
 * filled with the user id and full name, the station id, the point of sale of the user's first
 * location, and the ids of every company linked to the user.
 */
package com.lanbemex.ventaboletos.rest.service;

import com.lanbemex.ventaboletos.dao.UsuarioDAO;
import com.lanbemex.ventaboletos.entidad.Estacion;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.entidad.UsuarioEmpresa;
import com.lanbemex.ventaboletos.entidad.UsuarioUbicacion;
import com.lanbemex.ventaboletos.rest.bean.ParamsLogin;
import com.lanbemex.ventaboletos.rest.returns.LoginRetorno;
import com.lanbemex.ventaboletos.service.EstacionService;
import com.lanbemex.ventaboletos.service.UsuarioEmpresaService;
import com.lanbemex.ventaboletos.service.UsuarioUbicacionService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("loginService")
public class LoginService {

	@Autowired
	private UsuarioDAO usuarioDAO;
	@Autowired
	private UsuarioUbicacionService usuarioUbicacionService;
	@Autowired
	private UsuarioEmpresaService usuarioEmpresaService;
	@Autowired
	private EstacionService estacionService;

	@Transactional
	public LoginRetorno logar(ParamsLogin params) {

		LoginRetorno retorno = new LoginRetorno();
		// The status starts as SUCCESS and changes to ERROR with a message on each failure path.
		retorno.setStatus("SUCCESS");
		if ((params.getUsuario() == null || params.getUsuario().isEmpty())
				|| (params.getSenha() == null || params.getSenha().isEmpty())
				|| (params.getImei() == null || params.getImei().isEmpty())) {
			retorno.setStatus("ERROR");
			retorno.setMensagem("Parametros invalidos");
			return retorno;
		}

		Usuario usuario = usuarioDAO.buscarPeloNomeSenha(params.getUsuario(),
				params.getSenha());
		if (usuario == null) {
			retorno.setStatus("ERROR");
			retorno.setMensagem("Usuario/Senha invalido");
		} else {
			// The user fields are set before the IMEI check, so an ERROR for an unknown IMEI still
			// carries the user id and name.
			retorno.setUsuarioId(usuario.getUsuarioId());
			retorno.setNombusuario(usuario.getNombUsuarioCompleto());
			Estacion estacion = estacionService.buscarPorIMEI(params.getImei());
			
			if (estacion == null) {
				retorno.setStatus("ERROR");
				retorno.setMensagem("IMEI nao cadastrado");
				return retorno;
			}
			retorno.setEstacionId(estacion.getEstacionId());

			List<UsuarioUbicacion> ubicacion = usuarioUbicacionService
					.buscarPorUsuario(usuario);
			// Only the first location's point of sale is used; with no locations, the point of
			// sale stays unset.
			if (ubicacion != null && !ubicacion.isEmpty()) {
				retorno.setPuntoventaId(ubicacion.get(0).getPuntoVenta()
						.getPuntoventaId());
			}

			List<UsuarioEmpresa> empresas = usuarioEmpresaService.obtenerPorUsuario(usuario);
			// Company ids are appended in the order the service returns them; a null list leaves
			// the ids untouched.
			if (empresas != null) {
				for (UsuarioEmpresa empresa : empresas) {
					retorno.getEmpresasId().add(empresa.getEmpresa().getEmpresaId());
				}
			}
		}
		return retorno;
	}
}
