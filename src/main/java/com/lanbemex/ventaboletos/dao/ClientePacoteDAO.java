/*
 * Data access contract for ClientePacote entities keyed by Long, adding a single lookup.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ClientePacote;
import com.lanbemex.ventaboletos.vo.busquedapacotes.ClientePacoteVO;

import java.util.List;

public interface ClientePacoteDAO extends GenericDAO <ClientePacote, Long> {

     /**
      * Returns ClientePacoteVO value objects rather than ClientePacote entities, selected by one
      * user string.
      */
     List<ClientePacoteVO> busquedaDatosClientePacote(String coUsrSistema);


}
