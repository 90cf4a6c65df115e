package ir.velvarex.etc.di

import com.google.sgom2.BillEstelaamResultViewModel
import com.google.sgom2.BillEstelaamViewModel
import com.google.sgom2.BillEstelaamWithIdViewModel
import com.google.sgom2.InternetChargeViewModel
import com.google.sgom2.MainViewModel
import com.google.sgom2.PreviousBillsViewModel
import com.google.sgom2.TaxiViewModel
import com.google.sgom2.WalletMoneyTransferViewModel
import com.google.sgom2.WalletTransferAccountViewModel
import org.koin.androidx.viewmodel.ext.koin.viewModel
import org.koin.dsl.module.module

val appModule = module {
    // The cast makes the lambda return the concrete class, so Koin registers each definition under
    // that class instead of under ViewModel. Without it, all nine definitions would be registered
    // under the same type.
    viewModel { MainViewModelCreator(this)(it) as MainViewModel }
    viewModel { InternetChargeViewModelCreator(this)(it) as InternetChargeViewModel }
    viewModel { WalletTransferAccountViewModelCreator(this)(it) as WalletTransferAccountViewModel }
    viewModel { WalletMoneyTransferViewModelCreator(this)(it) as WalletMoneyTransferViewModel }
    viewModel { TaxiViewModelCreator(this)(it) as TaxiViewModel }
    viewModel { PreviousBillsViewModelCreator(this)(it) as PreviousBillsViewModel }
    viewModel { BillEstelaamViewModelCreator(this)(it) as BillEstelaamViewModel }
    viewModel { BillEstelaamWithIdViewModelCreator(this)(it) as BillEstelaamWithIdViewModel }
    viewModel { BillEstelaamResultViewModelCreator(this)(it) as BillEstelaamResultViewModel }
}
