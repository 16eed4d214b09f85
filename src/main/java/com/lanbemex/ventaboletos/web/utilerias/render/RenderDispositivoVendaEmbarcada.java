/*
 * Renders embarked sale devices as list rows and adds, for each device, the point of sale and user
 * of its last sale. The constructor loads those last sales once through the BoletoDAO from the
 * Spring context and indexes them by IMEI. render then looks up each device in that map, so the
 * rows reflect the data as it stood when the renderer was built.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.dao.BoletoDAO;
import com.lanbemex.ventaboletos.entidad.DispositivoEmbarcada;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.vo.embarcada.PtoVtaUsuarioUltimaVendaDispositivoVO;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderDispositivoVendaEmbarcada implements ListitemRenderer {

	/**
	 * Field initializers run before the constructor body, so the DAO is ready when the constructor
	 * queries it.
	 */
	private BoletoDAO boletoDAO = 
			(BoletoDAO) AppContext.getApplicationContext().getBean("boletoDAO");

	private Map<String, PtoVtaUsuarioUltimaVendaDispositivoVO> ultimaVendaDispositivo;
	
	public RenderDispositivoVendaEmbarcada() {
		List<PtoVtaUsuarioUltimaVendaDispositivoVO> itens =
				boletoDAO.buscarUltimaVendaDosDispositivosEmbarcada();

		ultimaVendaDispositivo = new HashMap<String, PtoVtaUsuarioUltimaVendaDispositivoVO>();
		for(PtoVtaUsuarioUltimaVendaDispositivoVO vo : itens) {
			// When an IMEI repeats, the map keeps the last VO in the list.
			ultimaVendaDispositivo.put(vo.getImei(), vo);
		}
	}
	
	@Override
	public void render(Listitem lstm, Object o) throws Exception {

		DispositivoEmbarcada dispositivoEmbarcada = (DispositivoEmbarcada) o;

		Listcell lc = new Listcell(dispositivoEmbarcada.getDispositivoEmbarcadaId().toString());
		lc.setParent(lstm);
		

		lc = new Listcell(dispositivoEmbarcada.getDescricao().toString());
		lc.setParent(lstm);
	
		lc = new Listcell(dispositivoEmbarcada.getRegistro());
		lc.setParent(lstm);
		
		lc = new Listcell(dispositivoEmbarcada.getImei());
		lc.setParent(lstm);
		
		// The point of sale, the user and the three indicator Booleans below must be non-null,
		// since they are dereferenced or unboxed with no checks.
		lc = new Listcell(String.format("%s - %s", dispositivoEmbarcada.getPuntoVenta().getPuntoventaId().toString(), dispositivoEmbarcada.getPuntoVenta().getNombpuntoventa()));
		lc.setParent(lstm);
		
		lc = new Listcell(dispositivoEmbarcada.getVersaoUltimaSinc());
		lc.setParent(lstm);

		lc = new Listcell(DateUtil.getStringDate24Hour(dispositivoEmbarcada.getDataUltimaSinc()));
		lc.setParent(lstm);

		// Each flag shows the literal Sim when true and Não when false.
		lc = new Listcell(dispositivoEmbarcada.getIndDispBloqueado() ? "Sim" : "Não");
		lc.setParent(lstm);

		lc = new Listcell(dispositivoEmbarcada.getIndDispManutencao() ? "Sim" : "Não");
		lc.setParent(lstm);

		lc = new Listcell(dispositivoEmbarcada.getIndDispBaixado() ? "Sim" : "Não");
		lc.setParent(lstm);
		
		lc = new Listcell(String.format("%s - %s", dispositivoEmbarcada.getUsuario().getUsuarioId(), dispositivoEmbarcada.getUsuario().getNombusuario()));
		lc.setParent(lstm);
		
		PtoVtaUsuarioUltimaVendaDispositivoVO vo = ultimaVendaDispositivo.get(dispositivoEmbarcada.getImei());
		// When there is no last sale for the IMEI, both cells are left out, so that row ends two
		// cells short.
		if(vo != null) {
			lc = new Listcell(String.format("%s - %s", vo.getPuntoventaId(), vo.getNombpuntoventa()));
			lc.setParent(lstm);

			lc = new Listcell(String.format("%s - %s", vo.getUsuarioId(), vo.getNombusuario()));
			lc.setParent(lstm);
		}

		lstm.setAttribute("data", dispositivoEmbarcada);
	}

}
