/*
 * Reads pending ticket sales from the embarcada_venda.db SQLite file kept in Conector's database
 * folder and marks them once sent. Each public method first points EmbarcadaDB at that folder,
 * then opens a connection through it. baixaVendasEmbarcadaBPE selects Vendas rows whose
 * contigencia is 1 or -1, joined to operator, locality and device data, and maps each row with
 * preencheVendaEmbarcada. atualizaVendaEnviadasComSucesso sets contigencia to 2 and stores the
 * system ticket number for one sale, so that sale is no longer selected.
 */
package com.lanbemex.ventaboletos.utilerias.embarcada;

import com.lanbemex.utileriascomunes.ManejaFecha;
import com.lanbemex.utileriascomunes.MoneyHelper;
import com.lanbemex.ventaboletos.transporte.VendaEmbarcada;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VendaEmbarcadaBPEDAO {
	private static final Logger log = LoggerFactory.getLogger(VendaEmbarcadaBPEDAO.class);
	
	/**
	 * Status values selected by baixaVendasEmbarcadaBPE; the update below writes 2, which that
	 * query does not select.
	 */
	public static final Integer VENDA_CONTIGENCIA_ENVIADA_ERRO = -1;
	public static final Integer VENDA_CONTINGENCIA_NAO_ENVIADA = 1;
	
	private static VendaEmbarcadaBPEDAO INSTANCE = null;
	
	/**
	 * Creates the instance on the first call and returns that same instance on later calls.
	 */
	public static VendaEmbarcadaBPEDAO getInstance() {
		if(INSTANCE == null) {
			INSTANCE = new VendaEmbarcadaBPEDAO();
		}
		return INSTANCE;
	}
	
	/**
	 * Returns null if anything fails before the list is created; if a later row fails, the rows
	 * read so far are returned. A row that preencheVendaEmbarcada cannot map is still added, as
	 * null, so callers may see null entries.
	 */
	public List<VendaEmbarcada> baixaVendasEmbarcadaBPE(String dispositivoId) {
		List<VendaEmbarcada> ls = null;
		try {		
			EmbarcadaDB.getInstance().definirPath(Conector.getInstance().getPathDatabase());
			
			StringBuilder sb = new StringBuilder();
			// Devices are joined by state rather than by sale, so a state with several Dispositivo
			// rows yields one result row per device for the same sale.
			sb.append("SELECT v.*, op.operadorName, disp.dispositivoId, disp.estacionId, disp.macDispositivo, loc.estadoId FROM Vendas v ")
				.append(" left join Operador op on op.operadorId = v.operador_id ")
				.append(" left join Localidade loc on loc.localidadeId = v.origem ")
				.append(" left join Dispositivo disp on disp.estadoId = loc.estadoId ")
				.append("where ")
				.append(new StringBuilder("contigencia = " + VENDA_CONTINGENCIA_NAO_ENVIADA.toString() + " or contigencia = " + VENDA_CONTIGENCIA_ENVIADA_ERRO).toString());	    
			
			Connection conn = EmbarcadaDB.getInstance().conectaSQLite(Boolean.TRUE);
			Statement stm = conn.createStatement();
			ResultSet rs = stm.executeQuery(sb.toString());
			
			ls = new ArrayList<VendaEmbarcada>();
			
			while(rs.next()) {
				VendaEmbarcada venda = preencheVendaEmbarcada(rs);
				if (venda != null) {
					log.info(new StringBuilder("Bilhete recuperado Banco Embarcada: NumBPe=")
							.append(venda.getNumeroBpe()).append(" Serie=").append(venda.getSerieBpe()).append(" Origen=")
							.append(venda.getOrigemId()).append(" Origen=").append(venda.getDestinoId()).toString());
				}
				ls.add(venda);
			}
			stm.close();
			
			log.info(new StringBuilder("Quantidade Bilhetes recuperados: ").append(ls.size()).toString());
		} catch (Exception e) {
			log.error("Erro ao buscar vendas no banco", e);
		}
		
		return ls;
	}
	
	/**
	 * Copies one result row into a VendaEmbarcada; any exception, such as a non-numeric or null
	 * empresa, destino, origem or estadoId or an unparsable date, is logged and null is returned
	 * instead of a partial entity.
	 */
	private VendaEmbarcada preencheVendaEmbarcada(ResultSet rs) {
		DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		VendaEmbarcada entity = null;
		try {
			entity = new VendaEmbarcada();
			// vendaId is read as an int and widened to long through its string form, so 42 becomes
			// 42L.
			entity.setVendaembarcadaId(Long.parseLong(new Integer(rs.getInt("vendaId")).toString()));
			String numeroBilhete = rs.getString("numeroBilhete");
			entity.setNumeroBilhete(numeroBilhete!=null ? Long.parseLong(numeroBilhete) : null);
			entity.setNumeroBpe(rs.getInt("numero_bpe"));
			entity.setDatahoraVenda(rs.getString("dataAberturaVenda"));
			// The travel date comes from the sale opening timestamp, which must match the
			// yyyy-MM-dd HH:mm:ss pattern above, passed through
			// ManejaFecha.diaComPrimeiraHoraDoDia.
			entity.setDataViagem(ManejaFecha.diaComPrimeiraHoraDoDia(formatter.parse(rs.getString("dataAberturaVenda"))));
			entity.setOperadorCve(rs.getString("operadorName"));
			entity.setEmpresaId(new Integer(rs.getString("empresa")));
			entity.setNumPoltrona(rs.getString("poltrona"));
			// The passenger name is the same fixed text for every sale, and a missing documento
			// falls back to "111111".
			entity.setNomePassageiro("PASSAGEIRO NAO IDENTIFICADO_IMP");
			
			String documento = rs.getString("documento")!=null ? rs.getString("documento") : "111111";
			entity.setDocumentoRg(documento);
			entity.setImei(rs.getString("macDispositivo"));
			// ResultSet.getDouble returns 0 for SQL NULL, so the boxed value here is never null
			// and a NULL amount becomes zero before MoneyHelper.arredondar rounds it.
			Double valorTaxa = rs.getDouble("valorTaxaEmbarque");
			entity.setValorTaxaEmbarque(valorTaxa!=null ? MoneyHelper.arredondar(new BigDecimal(valorTaxa)) : null);
			Double valorSeguro = rs.getDouble("valorSeguro");
			entity.setValorSeguro(valorSeguro!=null ? MoneyHelper.arredondar(new BigDecimal(valorSeguro)) : null);
			Double valorPedagio = rs.getDouble("valorPedagio");
			entity.setValorPedagio(valorPedagio!=null ? MoneyHelper.arredondar(new BigDecimal(valorPedagio)) : null);
			Double valorOutros = rs.getDouble("valorOutros");
			entity.setValorOutros(valorOutros!=null ? MoneyHelper.arredondar(new BigDecimal(valorOutros)) : null);
			Double valorTotalBilhete = rs.getDouble("valorTotalBilhete");
			entity.setValorTotalBilhete(valorTotalBilhete!=null ? MoneyHelper.arredondar(new BigDecimal(valorTotalBilhete)) : null);
			entity.setDestinoId(new Integer(rs.getString("destino")));
			entity.setOrigemId(new Integer(rs.getString("origem")));
			entity.setEstadoId(new Integer(rs.getString("estadoId")));
			entity.setDispositivoId(rs.getString("dispositivoId"));
			entity.setEstacionId(rs.getInt("estacionId"));
			entity.setCorridaId(rs.getInt("horario_id"));
			entity.setSerieBpe(rs.getString("serie"));
			entity.setCbp(rs.getString("cbp"));
			entity.setChave(rs.getString("chave"));
			entity.setChBpe(rs.getString("chbpe"));
		} catch (Exception e) {
			log.error("", e);
			return null;
		}
		
		return entity;
	}

	/**
	 * Marks one sale as sent by setting contigencia to 2 and numeroBilhete to numFolioSistema,
	 * matching on numero_bpe, serie and empresa; a null numFolioSistema stores SQL NULL.
	 */
	public boolean atualizaVendaEnviadasComSucesso(String numBpe, String serie, String empresaId, String estadoId, Integer numFolioSistema) {
		Connection conn;
		try {
			EmbarcadaDB.getInstance().definirPath(Conector.getInstance().getPathDatabase());
			conn = EmbarcadaDB.getInstance().conectaSQLite(Boolean.TRUE);
			
			StringBuilder sb = new StringBuilder();
			sb.append("update Vendas set contigencia = 2,")
				.append(" numeroBilhete = ?").append(" where")
				.append(" numero_bpe = ?").append(" and")
				.append(" serie = ?").append(" and")
				.append(" empresa = ?");
			
			PreparedStatement stm = conn.prepareStatement(sb.toString());
			if (numFolioSistema != null) {
				stm.setInt(1, numFolioSistema);
			} else {
				stm.setNull(1, Types.INTEGER);
			}
			stm.setString(2, numBpe);
			stm.setString(3, serie);
			stm.setString(4, empresaId);
			// Returns true when at least one row is updated, false otherwise or on SQLException.
			boolean retorno = stm.executeUpdate() > 0;
			stm.close();
			
			return retorno;
		} catch (SQLException e) {
			log.error("", e);
		}
		
		// Reached only after a SQLException has been logged.
		return false;
	}

}
