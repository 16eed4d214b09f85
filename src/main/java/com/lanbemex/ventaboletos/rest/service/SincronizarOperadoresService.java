/*
 * Returns the users an onboard device should sync: those assigned to the device when any are
 * found, otherwise every user of the given sales point, both resolved through the injected
 * UsuarioService.
 */
package com.lanbemex.ventaboletos.rest.service;

import com.lanbemex.routing.ReadOnlyConnection;
import com.lanbemex.ventaboletos.entidad.EmbarcadaDispOperador;
import com.lanbemex.ventaboletos.rest.bean.ParamsDadosOperador;
import com.lanbemex.ventaboletos.service.EmbarcadaDispOperadorService;
import com.lanbemex.ventaboletos.service.UsuarioService;
import com.lanbemex.ventaboletos.vo.embarcada.UsuarioEmbarcadaVO;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("sincronizarOperadoresService")
public class SincronizarOperadoresService {

	@Autowired
	EmbarcadaDispOperadorService embarcadaDispOperadorService;
	
	@Autowired
	UsuarioService usuarioService;
	
	@ReadOnlyConnection
	public List<UsuarioEmbarcadaVO> buscarDadosOperador(ParamsDadosOperador params){
		List<EmbarcadaDispOperador> embDispOperadorList = null;
		
		// With no device id, or when the device has no operator assignments, the list stays null
		// or empty and the sales-point fallback applies; the collected user ids keep assignment
		// order and any duplicates.
		if(params.getDispositivoEmbarcadaId() != null) {
			embDispOperadorList = embarcadaDispOperadorService.buscarEmbarcadaDispOperadorPorDispositivo(params.getDispositivoEmbarcadaId());
		}
		
		if(embDispOperadorList == null || embDispOperadorList.isEmpty()) {
			return usuarioService.buscaUsuariosDoPuntoVenta( params.getPuntoVentaId());
		}
		else {
			List<Long> usuariosIds = new ArrayList<Long>();
			for (EmbarcadaDispOperador embarcadaDispOperador : embDispOperadorList) {
				usuariosIds.add(embarcadaDispOperador.getUsuarioId());
			}
			return usuarioService.buscarUsuarioEmbarcadaPorUsuariosIds(usuariosIds);
		}
	}
}
