package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.AbastoBoletoDAO;
import com.lanbemex.ventaboletos.dao.AbastoCentralDAO;
import com.lanbemex.ventaboletos.dao.AbastoHistoDAO;
import com.lanbemex.ventaboletos.dao.DetAbastoBoletoDAO;
import com.lanbemex.ventaboletos.dao.PuntoVentaDAO;
import com.lanbemex.ventaboletos.dao.TipoMovimentacionDAO;
import com.lanbemex.ventaboletos.entidad.AbastoBoleto;
import com.lanbemex.ventaboletos.entidad.AbastoCentral;
import com.lanbemex.ventaboletos.entidad.Aidf;
import com.lanbemex.ventaboletos.entidad.DetAbastoBoleto;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.TipoMovimentacion;
import com.lanbemex.ventaboletos.service.MigracaoControleEstoqueService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Migrates the ticket stock of a point of sale from the supply ranges (AbastoBoleto /
 * DetAbastoBoleto) to the central stock control (AbastoCentral, one row per folio).
 */
@Service("migracaoControleEstoqueService")
public class MigracaoControleEstoqueServiceImpl implements MigracaoControleEstoqueService {

	// Movement type that supplies a point of sale, recorded in the history of the migrated tickets
	private static final int TIPO_MOVIMENTACION_ABASTECIMENTO = 2;

	@Autowired
	private AbastoBoletoDAO abastoBoletoDAO;

	@Autowired
	private DetAbastoBoletoDAO detAbastoBoletoDAO;

	@Autowired
	private AbastoCentralDAO abastoCentralDAO;

	@Autowired
	private AbastoHistoDAO abastoHistoDAO;

	@Autowired
	private TipoMovimentacionDAO tipoMovimentacionDAO;

	@Autowired
	private PuntoVentaDAO puntoVentaDAO;

	/**
	 * Saves the point of sale's central stock flag. With the flag on, every folio of its active
	 * supply ranges that is not yet in the central stock becomes one active AbastoCentral ticket
	 * of the range's station, the history records them and the migration is registered.
	 */
	@Transactional
	@Override
	public void migraDadosBoletosPuntoVenta(PuntoVenta puntoVenta) {
		// The flag is saved before it is tested, so turning it off is still stored even though
		// nothing is migrated.
		puntoVenta = puntoVentaDAO.actualizacion(puntoVenta);

		// A null flag counts as off.
		if (puntoVenta.isUsaCrtlEstCentral() == null || !puntoVenta.isUsaCrtlEstCentral()) {
			return;
		}

		Integer usuarioId = UsuarioLogado.getUsuarioLogado().getUsuarioId();
		// One timestamp is shared by every migrated ticket and the migration record.
		Date agora = Calendar.getInstance().getTime();

		// folios already in the central stock of the point of sale are not migrated twice
		Set<String> existentes = new HashSet<String>();
		for (AbastoCentral bilhete : abastoCentralDAO.obtenerBilhetesPorPuntoVenta(puntoVenta)) {
			existentes.add(chave(bilhete.getAidf(), bilhete.getNumfoliopreimpreso()));
		}

		List<AbastoCentral> bilhetes = new ArrayList<AbastoCentral>();
		for (AbastoBoleto abasto : abastoBoletoDAO.buscaAbastoBoletoPorPuntoVenta(puntoVenta)) {
			for (DetAbastoBoleto det : detAbastoBoletoDAO.buscaDetAbastoBoletos(abasto)) {
				// Inactive ranges and ranges without an AIDF are skipped, because the dedup key
				// and the series fallback both need the AIDF.
				if (!Boolean.TRUE.equals(det.getActivo()) || det.getAidf() == null) {
					continue;
				}
				// Folios are trimmed text parsed as long. Non-numeric text throws
				// NumberFormatException, which rolls the whole migration back. A range whose final
				// folio is below its initial one adds nothing.
				long folioInicial = Long.valueOf(det.getNumfolioinicial().trim());
				long folioFinal = Long.valueOf(det.getNumfoliofinal().trim());
				// Both ends are inclusive, so 100 to 102 gives 3 tickets.
				for (long folio = folioInicial; folio <= folioFinal; folio++) {
					// Set.add returns false for a key already present. This skips folios already
					// in central stock and also folios repeated by overlapping ranges in this run.
					if (!existentes.add(chave(det.getAidf(), String.valueOf(folio)))) {
						continue;
					}
					AbastoCentral bilhete = new AbastoCentral();
					bilhete.setAidf(det.getAidf());
					bilhete.setNumfoliopreimpreso(String.valueOf(folio));
					// The range's own series wins. The AIDF series is used only when the range has
					// none.
					bilhete.setNumseriepreimpresa(det.getNumseriepreimpresa() != null ? det.getNumseriepreimpresa() : det.getAidf().getSerie());
					bilhete.setNumsubseriepreimpreso(det.getAidf().getSubserie());
					bilhete.setPuntoventa(puntoVenta);
					bilhete.setEstacion(abasto.getEstacion());
					bilhete.setFecmodif(agora);
					bilhete.setUsuarioId(usuarioId);
					bilhete.setActivo(true);
					bilhetes.add(bilhete);
				}
			}
		}

		// Tickets, their history under the supply movement type and the migration record are
		// written in this order in one transaction. An empty list still registers the migration.
		abastoCentralDAO.suscribirBilhetes(bilhetes);
		TipoMovimentacion abastecimento = tipoMovimentacionDAO.buscarTipoMovimentacio(TIPO_MOVIMENTACION_ABASTECIMENTO);
		abastoHistoDAO.grabaHistoricoBilhetes(bilhetes, abastecimento);
		abastoCentralDAO.gravaControleEstoqueMigracao(puntoVenta, agora, usuarioId);
	}

	/**
	 * The folio is parsed as a number so stored and generated forms match. For example, AIDF 7
	 * with folio " 0042" gives "7/42", the same key as the generated folio 42.
	 */
	private String chave(Aidf aidf, String folio) {
		return aidf.getAidfId() + "/" + Long.valueOf(folio.trim());
	}
}
