/*
 * Builds the data for a single package-sale voucher report. When the report's data source
 * initialises, it reads the sale id from the report parameters and runs one query for the sale
 * header. It then runs a chain of loader methods, each with its own query on the same connection,
 * that fill more fields of the same PacoteVoucher bean and place the brand logo into the
 * parameters. Every query binds the id held in a shared field, so the loaders work only after
 * initDados has set it. The finished bean is wrapped in a one-element list and handed to
 * JasperReports as a bean-collection data source.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.constantes.Constantes;
import com.lanbemex.ventaboletos.enums.LocalEnderecoApanhe;
import com.lanbemex.ventaboletos.enums.SituacaoVendaPacote;
import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.pacote.PacoteItemAdicionalVoucher;
import com.lanbemex.ventaboletos.relatorios.utilitarios.pacote.PacoteTarifaVoucher;
import com.lanbemex.ventaboletos.relatorios.utilitarios.pacote.PacoteVoucher;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class RelatorioVendaPacoteVoucher extends Relatorio {
	private static Logger log = Logger.getLogger(RelatorioVendaPacoteVoucher.class);
	/**
	 * Holds the one-element list produced by processarVendaPacoteVoucher; it is both the report
	 * rows and what getLsDadosRelatorio returns.
	 */
	private List<PacoteVoucher> lsPacoteVoucher;
	/**
	 * Set from the parameters in initDados and bound as :vendapacoteId by every sale query in this
	 * class, so it must be set before any loader runs.
	 */
	private Long vendapacoteId;

	public RelatorioVendaPacoteVoucher(Map<String, Object> parametros, Connection conexao, String... nomeSubReporte) throws Exception {
		super(parametros, conexao);
		// Nothing is queried in the constructor; loading happens only when the data source calls
		// initDados.
		setCustomDataSource( new DataSource( this ) {
			@Override
			public void initDados() throws Exception {
				Map<String, Object> parametros = relatorio.getParametros();
				// A missing key and the literal text "null" both give a null id. Any other value
				// goes through toString, so "123" or the Long 123 both become 123L, while
				// non-numeric text throws NumberFormatException out of initDados.
				vendapacoteId = parametros.get( "vendapacoteId" ) != null && !parametros.get( "vendapacoteId" ).equals( "null" ) 
						? Long.valueOf ( parametros.get( "vendapacoteId" ).toString() ) : null;
						
				Connection conexao = relatorio.getConexao();
				
				// Must run before setLsDadosRelatorio, because it is what fills lsPacoteVoucher.
				processarVendaPacoteVoucher(conexao);
				
				setNomeSubReporte(nomeSubReporte);
				// The list is passed back through the setter so the Jasper data source and the
				// field are set together.
				setLsDadosRelatorio(lsPacoteVoucher);
			}
		});
	}
	
	/**
	 * The list always holds exactly one element; when no voucher is found, that element is null.
	 */
	private void processarVendaPacoteVoucher(Connection conexao) {
		PacoteVoucher pacoteVoucher = carregarDadosPacoteVoucher(conexao);
		lsPacoteVoucher = new ArrayList<PacoteVoucher>();
		lsPacoteVoucher.add(pacoteVoucher);
	}

	/**
	 * Reads the sale header and then calls each loader with the same connection. Returns null when
	 * no row matches or when an exception escapes the header query; the exception is only logged.
	 */
	private PacoteVoucher carregarDadosPacoteVoucher(Connection conexao) {
		ResultSet rset = null;
		NamedParameterStatement stmt = null;

		try {
			StringBuilder sQuery = new StringBuilder("SELECT VP.DATAPACOTE,VP.DATAVENDA,VP.SUBTOTAL,VP.TOTAL,VP.DESCONTO,VP.NUMOPERACION,P.NOMPACOTE,P.DESCPACOTE,E.NOMBEMPRESA,VP.SITUACAO,U.NOMBUSUARIO,M.MARCA_ID ");
				// The LEFT JOIN on MARCA keeps sales whose company has no brand. The last filter
				// drops cancelled sales, so a cancelled sale yields no row and a null voucher. If
				// several brands belong to the company, several rows come back.
				sQuery.append("FROM VENDA_PACOTE VP ")
				.append("JOIN PACOTE P ON P.PACOTE_ID = VP.PACOTE_ID ")
				.append("JOIN EMPRESA E ON E.EMPRESA_ID = P.EMPRESA_ID ")
				.append("JOIN USUARIO U ON U.USUARIO_ID = VP.USUARIO_ID ")
				.append("LEFT JOIN MARCA M ON M.EMPRESA_ID = E.EMPRESA_ID ")
				.append("WHERE VP.VENDAPACOTE_ID = :vendapacoteId ")
				.append("AND VP.MOTIVOCANCELVENDAPACOTE_ID IS NULL ");
			
			log.debug(sQuery);
			
			stmt = new NamedParameterStatement(conexao, sQuery.toString());
			
			stmt.setLong("vendapacoteId", vendapacoteId);
			
			rset = stmt.executeQuery();

			// Only the first row is read, even if the brand join returned more.
			if (rset.next()) {
				PacoteVoucher pacoteVoucher = new PacoteVoucher();
				pacoteVoucher.setDatapacote(rset.getDate("datapacote"));
				pacoteVoucher.setDatavenda(rset.getDate("datavenda"));
				pacoteVoucher.setSubTotal(rset.getBigDecimal("subtotal"));
				pacoteVoucher.setTotal(rset.getBigDecimal("total"));
				pacoteVoucher.setDesconto(rset.getBigDecimal("desconto"));
				pacoteVoucher.setNumoperacion(rset.getString("numoperacion"));
				pacoteVoucher.setNomePacote(rset.getString("nompacote"));
				// A package with no description keeps a null description. The
				// replacements swap the Arial font name for SansSerif in the stored markup.
				String descPacote = rset.getString("descpacote");
				pacoteVoucher.setDescPacote(descPacote != null ? descPacote.replaceAll("Arial", "SansSerif").replace("arial", "SansSerif") : null);
				pacoteVoucher.setNombempresa(rset.getString("nombempresa"));
				pacoteVoucher.setNombusuario(rset.getString("nombusuario"));
				// The situation must be set here, before carregarFormaPago, which chooses its
				// payment filter from it.
				pacoteVoucher.setSituacaoVendaPacote(SituacaoVendaPacote.getSituacaoVendaPacote(rset.getInt("situacao")));
				
				// marca_id comes from a LEFT JOIN; for SQL NULL, JDBC getInt returns 0, so the
				// logo query then runs with id 0.
				carregarLogo(conexao, rset.getInt("marca_id"));
				// Each loader catches and logs its own exceptions, so a failing one leaves its
				// fields unset while the voucher is still returned.
				carregarPacoteItem(conexao, pacoteVoucher);
				carregarEnderecoApanhe(conexao, pacoteVoucher);
				carregarClientePacote(conexao, pacoteVoucher);
				carregarTarifaVendaPacote(conexao, pacoteVoucher);
				carregarFormaPago(conexao, pacoteVoucher);
				
				return pacoteVoucher;
			}
			
			return null;

		} catch (Exception e) {
			log.error(e.getMessage(), e);
			return null;
		} finally {
			// Closing happens in finally, so the result set and statement are released on success,
			// on an empty result and on error; a close failure is logged, not thrown.
			try {
				if (rset != null) {
					rset.close();
				}

				if (stmt != null) {
					stmt.close();
				}

			} catch (SQLException e) {
				log.error(e.getMessage(), e);
			}
		}
	}

	/**
	 * Collects the active additional items linked to the sale's package. The list is set even when
	 * it is empty, so only a failing query leaves the voucher without one.
	 */
	private void carregarPacoteItem(Connection conexao, PacoteVoucher pacoteVoucher) {
		ResultSet rset = null;
		NamedParameterStatement stmt = null;

		try {

			StringBuilder sQuery = new StringBuilder();
			
			sQuery.append("SELECT IA.DESCITEMADICIONAL ")
			.append("FROM ITEM_ADICIONAL IA ")
			.append("JOIN PACOTE_ITEM PI ON PI.ITEMADICIONAL_ID = IA.ITEMADICIONAL_ID ")
			.append("JOIN PACOTE P ON P.PACOTE_ID = PI.PACOTE_ID ")
			.append("JOIN VENDA_PACOTE VP ON VP.PACOTE_ID = P.PACOTE_ID ")
			.append("WHERE VP.VENDAPACOTE_ID = :vendapacoteId ")
			.append("AND IA.ACTIVO = 1");
			
			log.info(sQuery);
			
			stmt = new NamedParameterStatement(conexao, sQuery.toString());
			
			stmt.setLong("vendapacoteId", vendapacoteId);
			
			rset = stmt.executeQuery();

			List<PacoteItemAdicionalVoucher> lsPacoteItemAdicionalVoucher = new ArrayList<PacoteItemAdicionalVoucher>();
			
			while (rset.next()) {
				PacoteItemAdicionalVoucher pacoteItemAdicionalVoucher = new PacoteItemAdicionalVoucher();
				
				pacoteItemAdicionalVoucher.setDescitemadicional(rset.getString("descitemadicional"));
				
				lsPacoteItemAdicionalVoucher.add(pacoteItemAdicionalVoucher);
				
			}

			pacoteVoucher.setItemAdicionalVouchers(lsPacoteItemAdicionalVoucher);
			
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		} finally {
			try {
				if (rset != null) {
					rset.close();
				}

				if (stmt != null) {
					stmt.close();
				}

			} catch (SQLException e) {
				log.error(e.getMessage(), e);
			}
		}
	}

	/**
	 * Fills the pickup address from the newest active record: the descending id order, plus
	 * reading only the first row, picks the highest id. With no active record, every pickup field
	 * is left untouched.
	 */
	private void carregarEnderecoApanhe(Connection conexao, PacoteVoucher pacoteVoucher) {
		ResultSet rset = null;
		NamedParameterStatement stmt = null;

		try {

			StringBuilder sQuery = new StringBuilder("SELECT EA.LOCAL,EA.DESCHOTEL,EA.BAIRRO,EA.CEP,EA.CIDADE,EA.COMPLEMENTO,EA.ENDERECO,EA.NUMERO,EA.REFERENCIA ");

				sQuery.append("FROM ENDERECO_APANHE EA ")
				.append("JOIN VENDA_PACOTE VP ON VP.VENDAPACOTE_ID = EA.VENDAPACOTE_ID ")
				.append("WHERE VP.VENDAPACOTE_ID = :vendapacoteId ")	
				.append("AND EA.ACTIVO = 1 ")
				.append("ORDER BY EA.ENDERECOAPANHE_ID DESC ");
			
			log.info(sQuery);
			
			stmt = new NamedParameterStatement(conexao, sQuery.toString());
			
			stmt.setLong("vendapacoteId", vendapacoteId);

			rset = stmt.executeQuery();

			if (rset.next()) {
				
				LocalEnderecoApanhe localEnderecoApanhe = LocalEnderecoApanhe.getLocalEnderecoApanhe(rset.getInt("local"));
				
				// A local value matching none of the three branches leaves the description unset,
				// while the address fields below are still copied.
				if(LocalEnderecoApanhe.APANHE_EM_CASA.equals(localEnderecoApanhe)) {
					pacoteVoucher.setDescLocalEnderecoApanhe(LocalEnderecoApanhe.APANHE_EM_CASA.toString());
				}else if(LocalEnderecoApanhe.HOTEL.equals(localEnderecoApanhe)) {
					// For a hotel pickup the hotel name is preferred; a blank or null name falls
					// back to the enum's text.
					if (StringUtils.isNotBlank(rset.getString("deschotel"))) {
						pacoteVoucher.setDescLocalEnderecoApanhe(rset.getString("deschotel"));
					} else {
						pacoteVoucher.setDescLocalEnderecoApanhe(LocalEnderecoApanhe.HOTEL.toString());
					}
				}else if(LocalEnderecoApanhe.REGIAO_METROPOLITANA.equals(localEnderecoApanhe)) {
					pacoteVoucher.setDescLocalEnderecoApanhe(LocalEnderecoApanhe.REGIAO_METROPOLITANA.toString());
				}
				
				pacoteVoucher.setBairroEnderecoApanhe(rset.getString("bairro"));
				pacoteVoucher.setCepEnderecoApanhe(rset.getString("cep"));
				pacoteVoucher.setCidadeEnderecoApanhe(rset.getString("cidade"));
				pacoteVoucher.setComplementoEnderecoApanhe(rset.getString("complemento"));
				pacoteVoucher.setEnderecoEnderecoApanhe(rset.getString("endereco"));
				pacoteVoucher.setNumeroEnderecoApanhe(rset.getString("numero"));
				pacoteVoucher.setReferenciaEnderecoApanhe(rset.getString("referencia"));
				
			}

		} catch (Exception e) {
			log.error(e.getMessage(), e);
		} finally {
			try {
				if (rset != null) {
					rset.close();
				}

				if (stmt != null) {
					stmt.close();
				}

			} catch (SQLException e) {
				log.error(e.getMessage(), e);
			}
		}
	}

	/**
	 * Copies the buyer's data onto the voucher. Every row writes the same fields, so if more than
	 * one row comes back the last one read wins.
	 */
	private void carregarClientePacote(Connection conexao, PacoteVoucher pacoteVoucher) {
		ResultSet rset = null;
		NamedParameterStatement stmt = null;

		try {

			StringBuilder sQuery = new StringBuilder("SELECT CP.RAZAO_SOCIAL,CP.CPF_CNPJ,CP.DESCEMAIL,CP.DESCTELEFONE,CP.DESCFAX,CP.CEP,CP.ENDERECO,CP.NUMERO,CP.COMPLEMENTO,CP.PAIS,CP.ESTADO,CP.CIDADE,CP.BAIRRO ");

				sQuery.append("FROM CLIENTE_PACOTE CP ")
				.append("JOIN VENDA_PACOTE VP ON VP.CLIENTEPACOTE_ID = CP.CLIENTEPACOTE_ID ")
				.append("WHERE VP.VENDAPACOTE_ID = :vendapacoteId ");
			
			log.info(sQuery);
			
			stmt = new NamedParameterStatement(conexao, sQuery.toString());
			
			stmt.setLong("vendapacoteId", vendapacoteId);
			
			rset = stmt.executeQuery();

			while (rset.next()) {
				
				pacoteVoucher.setRazaoSocialClientePacote(rset.getString("razao_social"));
				pacoteVoucher.setCpfCnpjClientePacote(rset.getString("cpf_cnpj"));
				pacoteVoucher.setDescemailClientePacote(rset.getString("descemail"));
				pacoteVoucher.setDesctelefoneClientePacote(rset.getString("desctelefone"));
				pacoteVoucher.setDescfaxClientePacote(rset.getString("descfax"));
				pacoteVoucher.setCepClientePacote(rset.getString("cep"));
				pacoteVoucher.setEnderecoClientePacote(rset.getString("endereco"));
				pacoteVoucher.setNumeroClientePacote(rset.getString("numero"));
				pacoteVoucher.setComplementoClientePacote(rset.getString("complemento"));
				pacoteVoucher.setPaisClientePacote(rset.getString("pais"));
				pacoteVoucher.setEstadoClientePacote(rset.getString("estado"));
				pacoteVoucher.setCidadeClientePacote(rset.getString("cidade"));
				pacoteVoucher.setBairroClientePacote(rset.getString("bairro"));
				
			}

		} catch (Exception e) {
			log.error(e.getMessage(), e);
		} finally {
			try {
				if (rset != null) {
					rset.close();
				}

				if (stmt != null) {
					stmt.close();
				}

			} catch (SQLException e) {
				log.error(e.getMessage(), e);
			}
		}
	}

	/**
	 * Builds one tariff line for each TARIFA_VENDA_PACOTE row of the sale. The ticket-related
	 * joins are LEFT JOINs, so a tariff with no ticket still appears, with null seat, route, stops
	 * and trip time.
	 */
	private void carregarTarifaVendaPacote(Connection conexao, PacoteVoucher pacoteVoucher) {
		ResultSet rset = null;
		NamedParameterStatement stmt = null;

		try {

			StringBuilder sQuery = new StringBuilder();
			
			// Stops are shown as code, a dash and description, so code X with description Y gives
			// "X - Y". The trip date arrives already formatted by the database as day/month/year
			// hours:minutes text.
			sQuery.append("SELECT B.NUMASIENTO, CONCAT(DEST.CVEPARADA,CONCAT(' - ',DEST.DESCPARADA)) AS DESTINO, CONCAT(ORI.CVEPARADA,CONCAT(' - ',ORI.DESCPARADA)) AS ORIGEM, ")
				.append("TVP.DESCEMAIL,TTP.DESCTIPOTARIFA,TO_CHAR(B.FECHORVIAJE,'DD/MM/YYYY HH24:MI') AS FECHORVIAJE,TVP.IDIOMA,PC.NOMCONVENIO,TVP.NOMEPASSAGEIRO, ")
				.append("TVP.TIPODOC,TVP.DOCUMENTO,TVP.DESCTELEFONE,CT.DESCCATEGORIA,C.CORRIDA_ID,C.MARCA_ID,R.DESCRUTA ")
				.append("FROM TARIFA_VENDA_PACOTE TVP ")
				.append("JOIN PACOTE_TARIFA PT ON PT.PACOTETARIFA_ID = TVP.PACOTETARIFA_ID ")
				.append("JOIN TIPO_TARIFA_PACOTE TTP ON TTP.TIPOTARIFAPACOTE_ID = PT.TIPOTARIFAPACOTE_ID ")
				.append("LEFT JOIN BOLETO B ON B.BOLETO_ID = TVP.BOLETO_ID ")
				.append("LEFT JOIN PARADA DEST ON DEST.PARADA_ID = B.DESTINO_ID ")
				.append("LEFT JOIN PARADA ORI ON ORI.PARADA_ID = B.ORIGEN_ID ")
				.append("LEFT JOIN CORRIDA C ON C.CORRIDA_ID = B.CORRIDA_ID AND C.FECCORRIDA = B.FECCORRIDA ")
				.append("LEFT JOIN CATEGORIA CT ON CT.CATEGORIA_ID = B.CATEGORIA_ID ")
				.append("LEFT JOIN PACOTE_CONVENIO PC ON PC.PACOTECONVENIO_ID = TVP.PACOTECONVENIO_ID ")
				.append("LEFT JOIN RUTA R ON R.RUTA_ID = B.RUTA_ID ")
				.append("WHERE TVP.VENDAPACOTE_ID = :vendapacoteId ");
			
			log.info(sQuery);
			
			stmt = new NamedParameterStatement(conexao, sQuery.toString());
			
			stmt.setLong("vendapacoteId", vendapacoteId);
			
			rset = stmt.executeQuery();

			List<PacoteTarifaVoucher> lsPacoteTarifasVouchers = new ArrayList<PacoteTarifaVoucher>();
			
			while (rset.next()) {
				PacoteTarifaVoucher pacoteTarifaVoucher = new PacoteTarifaVoucher();
				
				pacoteTarifaVoucher.setAsiento(rset.getString("numasiento"));
				pacoteTarifaVoucher.setDescDestino(rset.getString("destino"));
				pacoteTarifaVoucher.setDescOrigen(rset.getString("origem"));
				pacoteTarifaVoucher.setDescEmail(rset.getString("descemail"));
				pacoteTarifaVoucher.setDesctipotarifa(rset.getString("desctipotarifa"));
				pacoteTarifaVoucher.setFecHorViaje(rset.getString("fechorviaje"));
				pacoteTarifaVoucher.setIdioma(rset.getString("idioma"));
				pacoteTarifaVoucher.setNomconvenio(rset.getString("nomconvenio"));
				pacoteTarifaVoucher.setNomPasajero(rset.getString("nomepassageiro"));
				pacoteTarifaVoucher.setNumDoc(rset.getString("documento"));
				pacoteTarifaVoucher.setTipoDoc(rset.getString("tipodoc"));
				pacoteTarifaVoucher.setNumTelefone(rset.getString("desctelefone"));
				pacoteTarifaVoucher.setDesccategoria(rset.getString("desccategoria"));
				pacoteTarifaVoucher.setDescRuta(rset.getString("descruta"));
				// getInt gives 0 for a NULL run id, so a tariff without a ticket keeps the bean's
				// default corridaId instead of 0.
				if(rset.getInt("corrida_id") > 0) {
					pacoteTarifaVoucher.setCorridaId(rset.getInt("corrida_id"));
				}
				
				lsPacoteTarifasVouchers.add(pacoteTarifaVoucher);
				
			}

			pacoteVoucher.setPacoteTarifasVouchers(lsPacoteTarifasVouchers);
			
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		} finally {
			try {
				if (rset != null) {
					rset.close();
				}

				if (stmt != null) {
					stmt.close();
				}

			} catch (SQLException e) {
				log.error(e.getMessage(), e);
			}
		}
	}
	
	/**
	 * Puts the brand logo into the report parameters under "logo" as an input stream over the
	 * stored bytes. If a logo is already present, it is kept and no query runs.
	 */
	private void carregarLogo(Connection conexao, int marcaId) {
		
		if(getParametros().containsKey("logo")) {
			return;
		}
		
		ResultSet rset = null;
		NamedParameterStatement stmt = null;

		try {

			StringBuilder sQuery = new StringBuilder();
			
			sQuery.append("SELECT LOGOTIPOMARCA ")
			.append("FROM MARCA ")
			.append("WHERE MARCA_ID = :marcaId ")
			.append("AND ACTIVO = 1 ");
			
			log.info(sQuery);
			
			stmt = new NamedParameterStatement(conexao, sQuery.toString());
			
			stmt.setLong("marcaId", marcaId);
			
			rset = stmt.executeQuery();

			// Each returned row replaces the parameter, so the last row read is the one used.
			while (rset.next()) {
				InputStream io = new ByteArrayInputStream(rset.getBytes("logotipomarca"));
				getParametros().put("logo", io);
			}
			
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		} finally {
			try {
				if (rset != null) {
					rset.close();
				}

				if (stmt != null) {
					stmt.close();
				}

			} catch (SQLException e) {
				log.error(e.getMessage(), e);
			}
		}
	}
	
	/**
	 * Fills up to three payment slots. A sale in the RESERVA situation shows only the reservation
	 * payment form; any other situation shows every form except that one.
	 */
	private void carregarFormaPago(Connection conexao, PacoteVoucher pacoteVoucher) {
		ResultSet rset = null;
		NamedParameterStatement stmt = null;

		try {

			StringBuilder sQuery = new StringBuilder();
			
			sQuery.append("SELECT FP.FORMAPAGO_ID, FP.DESCPAGO, PFP.VALOR ")
			.append("FROM PACOTE_FORMAPAGO PFP ")
			.append("JOIN FORMA_PAGO FP ON FP.FORMAPAGO_ID = PFP.FORMAPAGO_ID ")
			.append("WHERE PFP.VENDAPACOTE_ID = :vendapacoteId ");
			
			if(SituacaoVendaPacote.RESERVA.equals(pacoteVoucher.getSituacaoVendaPacote())) {
				sQuery.append("AND FP.FORMAPAGO_ID = :formapagoId ");				
			}else {
				sQuery.append("AND FP.FORMAPAGO_ID != :formapagoId ");				
			}
			
			log.info(sQuery);
			
			stmt = new NamedParameterStatement(conexao, sQuery.toString());
			
			stmt.setLong("vendapacoteId", vendapacoteId);
			// Both query variants use :formapagoId, so it is always bound.
			stmt.setInt("formapagoId", Constantes.FORMA_PAGO_RESERVA.intValue());
			
			rset = stmt.executeQuery();

			// The counter is incremented before the comparison, so the first row goes to slot 1.
			// With rows A, B, C and D, A, B and C fill slots 1 to 3 and D is ignored. The query
			// has no ORDER BY, so which row lands in which slot follows the database's return
			// order.
			int indice = 0;
			while (rset.next()) {
				if(++indice == 1) {
					pacoteVoucher.setDescFormapago1(rset.getString("descpago"));
					pacoteVoucher.setValorFormapago1(rset.getBigDecimal("valor"));
				}else if(indice == 2) {
					pacoteVoucher.setDescFormapago2(rset.getString("descpago"));
					pacoteVoucher.setValorFormapago2(rset.getBigDecimal("valor"));
				}else if(indice == 3) {
					pacoteVoucher.setDescFormapago3(rset.getString("descpago"));
					pacoteVoucher.setValorFormapago3(rset.getBigDecimal("valor"));
				}
				
			}
			
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		} finally {
			try {
				if (rset != null) {
					rset.close();
				}

				if (stmt != null) {
					stmt.close();
				}

			} catch (SQLException e) {
				log.error(e.getMessage(), e);
			}
		}
	}

	/**
	 * Left empty; all parameter handling happens inside initDados.
	 */
	@Override
	protected void processaParametros() throws Exception {

	}

	/**
	 * Returns the list built during initDados; it is null until initDados or setLsDadosRelatorio
	 * sets it.
	 */
	public List<PacoteVoucher> getLsDadosRelatorio() {
		return lsPacoteVoucher;
	}

	@SuppressWarnings("unchecked")
	public void setLsDadosRelatorio(List<PacoteVoucher> lsPacoteVoucher) {
		// Wraps the list in a JasperReports bean collection data source so each PacoteVoucher
		// becomes one report row, then keeps the list for the getter.
		setCollectionDataSource( new JRBeanCollectionDataSource( lsPacoteVoucher ) );
		this.lsPacoteVoucher = lsPacoteVoucher;
	}

}
