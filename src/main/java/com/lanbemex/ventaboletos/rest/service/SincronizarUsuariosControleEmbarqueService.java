/*
 * Looks up, on a read-only connection, the users linked to the system function id carried in the
 * sync parameters. No state is held between calls.
 */
package com.lanbemex.ventaboletos.rest.service;

import com.lanbemex.routing.ReadOnlyConnection;
import com.lanbemex.ventaboletos.dao.UsuarioDAO;
import com.lanbemex.ventaboletos.rest.bean.ParamsSincronizarUsuarios;
import com.lanbemex.ventaboletos.vo.embarcada.UsuarioEmbarcadaVO;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import java.util.List;

import org.springframework.stereotype.Service;

@Service("sincronizarUsuariosControleEmbarqueService")
public class SincronizarUsuariosControleEmbarqueService {

  @ReadOnlyConnection
  public List<UsuarioEmbarcadaVO> buscarUsuariosControleEmbarque(ParamsSincronizarUsuarios params){
    // The DAO is fetched by bean name from the application context on every call instead of being
    // injected into a field.
    UsuarioDAO usuarioDAO = (UsuarioDAO)AppContext.getApplicationContext().getBean("usuarioDAO");
    return usuarioDAO.buscarPorFuncionSistema(params.getFuncionId());
  }
}
