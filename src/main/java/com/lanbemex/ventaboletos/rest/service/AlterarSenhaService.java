/*
 * Changes a user's password after checking that the user id, the current password and the new
 * password are all present and non-empty. It loads the user by id and compares the stored password
 * with the current one using String.equals. Only on a match does it store the new password, stamp
 * the password date and the modification fields, and update through UsuarioDAO.
 */
package com.lanbemex.ventaboletos.rest.service;

import com.lanbemex.ventaboletos.dao.UsuarioDAO;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.rest.bean.ParamsAlterarSenha;
import com.lanbemex.ventaboletos.rest.returns.AlteracaoSenhaRetorno;

import java.util.Calendar;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("alterarSenhaService")
public class AlterarSenhaService {

	@Autowired
	private UsuarioDAO usuarioDAO;

	@Transactional
	public AlteracaoSenhaRetorno alterarSenha(ParamsAlterarSenha params) {
		AlteracaoSenhaRetorno retorno = new AlteracaoSenhaRetorno();
		// The status starts as SUCCESS and is replaced with ERROR and a message on each failure
		// path.
		retorno.setStatus("SUCCESS");

		if (params.getUsuarioId() == null
				|| (params.getSenhaAtual() == null || params.getSenhaAtual()
						.isEmpty())
				|| (params.getNovaSenha() == null || params.getNovaSenha()
						.isEmpty())) {
			retorno.setStatus("ERROR");
			retorno.setMensagem("Parametros invalidos");
			return retorno;
		}

		Usuario usuario = usuarioDAO.obtenerID(params.getUsuarioId());
		if (usuario == null) {
			retorno.setStatus("ERROR");
			retorno.setMensagem("Usuario nao encontrado");
		} else if (!usuario.getSenha().equals(params.getSenhaAtual())) {
			retorno.setStatus("ERROR");
			retorno.setMensagem("Senha atual invalida");
		} else {
			usuario.setSenha(params.getNovaSenha());
			usuario.setFecContrasena(Calendar.getInstance().getTime());
			// The user is recorded as having modified their own record.
			usuario.setUsuariomodifId(usuario.getUsuarioId());
			usuario.setFecmodif(Calendar.getInstance().getTime());
			usuarioDAO.actualizacion(usuario);
		}
		return retorno;
	}
}
