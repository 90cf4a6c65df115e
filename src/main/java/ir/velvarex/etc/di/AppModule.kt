package ir.velvarex.etc.di

import com.google.sgom2.AccreditationViewModel
import com.google.sgom2.AvaarezViewModel
import com.google.sgom2.BehamrahViewModel
import com.google.sgom2.BillEstelaamResultViewModel
import com.google.sgom2.BillEstelaamViewModel
import com.google.sgom2.BillEstelaamWithIdViewModel
import com.google.sgom2.BillReceiptViewModel
import com.google.sgom2.BillViewModel
import com.google.sgom2.UserBillsViewModel
import com.google.sgom2.CalculatedFacilitiesViewModel
import com.google.sgom2.CardDataViewModel
import com.google.sgom2.CardViewModel
import com.google.sgom2.CashOutViewModel
import com.google.sgom2.CreditCashOutViewModel
import com.google.sgom2.ChargeViewModel
import com.google.sgom2.CharityReceiptViewModel
import com.google.sgom2.CharityViewModel
import com.google.sgom2.CodeViewModel
import com.google.sgom2.CreditStoreSelectedViewModel
import com.google.sgom2.DestinationViewModel
import com.google.sgom2.DigitalProfileAuthenticationViewModel
import com.google.sgom2.DigitalProfileFeeViewModel
import com.google.sgom2.DigitalProfileViewModel
import com.google.sgom2.EmptyViewModel
import com.google.sgom2.FeatureViewModel17
import com.google.sgom2.FeatureViewModel29
import com.google.sgom2.FeatureViewModel31
import com.google.sgom2.FeatureViewModel34
import com.google.sgom2.FeatureViewModel36
import com.google.sgom2.FeatureViewModel39
import com.google.sgom2.CreditInstallmentViewModel
import com.google.sgom2.CreditDeferredFeesViewModel
import com.google.sgom2.InsuranceBimeDotComViewModel
import com.google.sgom2.FeatureViewModel60
import com.google.sgom2.FeatureViewModel7
import com.google.sgom2.FeatureViewModel8
import com.google.sgom2.FineViewModel
import com.google.sgom2.NfcViewModel
import com.google.sgom2.InternetChargeViewModel
import com.google.sgom2.LoadingViewModel
import com.google.sgom2.MainViewModel
import com.google.sgom2.NewsPaperViewModel
import com.google.sgom2.PaymentViewModel
import com.google.sgom2.PhoneChargeViewModel
import com.google.sgom2.PreviousBillsViewModel
import com.google.sgom2.ProfileViewModel
import com.google.sgom2.CreditRegisterViewModel
import com.google.sgom2.ProfileViewModel3
import com.google.sgom2.ReceiptViewModel
import com.google.sgom2.ReminderViewModel
import com.google.sgom2.ReportViewModel
import com.google.sgom2.ResultViewModel
import com.google.sgom2.ResultViewModel2
import com.google.sgom2.CreditContractViewModel
import com.google.sgom2.CreditLoginViewModel
import com.google.sgom2.GameViewModel
import com.google.sgom2.SearchViewModel
import com.google.sgom2.SelectedIdViewModel
import com.google.sgom2.SetPlusViewModel
import com.google.sgom2.SwitchViewModel
import com.google.sgom2.TaxiViewModel
import com.google.sgom2.TollAndPollutionViewModel
import com.google.sgom2.TransactionListViewModel
import com.google.sgom2.TransferViewModel
import com.google.sgom2.UidsPersonInfoViewModel
import com.google.sgom2.UpdateCheckViewModel
import com.google.sgom2.VehicleListViewModel
import com.google.sgom2.WalletMoneyTransferViewModel
import com.google.sgom2.WalletTransferAccountViewModel
import org.koin.androidx.viewmodel.ext.koin.viewModel
import org.koin.dsl.context.ModuleDefinition
import org.koin.dsl.definition.BeanDefinition
import org.koin.dsl.definition.Kind
import org.koin.dsl.module.module

/**
 * An instance prepared for injecting [VehicleListViewModel]
 */
val viewModelDefinition3: ModuleDefinition.() -> VehicleListViewModel = {
    VehicleListViewModel()
}

/**
 * An instance prepared for injecting [ProfileViewModel]
 */
val viewModelDefinition4: ModuleDefinition.() -> ProfileViewModel = {
    ProfileViewModel()
}

/**
 * An instance prepared for injecting [ReceiptViewModel]
 */
val viewModelDefinition5: ModuleDefinition.() -> ReceiptViewModel = {
    ReceiptViewModel()
}

/**
 * An instance prepared for injecting [ProfileViewModel3]
 */
val viewModelDefinition6: ModuleDefinition.() -> ProfileViewModel3 = {
    ProfileViewModel3(get())
}

/**
 * An instance prepared for injecting [FeatureViewModel7]
 */
val viewModelDefinition7: ModuleDefinition.() -> FeatureViewModel7 = {
    FeatureViewModel7(get())
}

/**
 * An instance prepared for injecting [FeatureViewModel8]
 */
val viewModelDefinition8: ModuleDefinition.() -> FeatureViewModel8 = {
    FeatureViewModel8(get())
}

/**
 * An instance prepared for injecting [PhoneChargeViewModel]
 */
val viewModelDefinition9: ModuleDefinition.() -> PhoneChargeViewModel = {
    PhoneChargeViewModel()
}

/**
 * An instance prepared for injecting [ChargeViewModel]
 */
val viewModelDefinition10: ModuleDefinition.() -> ChargeViewModel = {
    ChargeViewModel(get())
}

/**
 * An instance prepared for injecting [CashOutViewModel]
 */
val viewModelDefinition11: ModuleDefinition.() -> CashOutViewModel = {
    CashOutViewModel()
}

/**
 * An instance prepared for injecting [TransferViewModel]
 */
val viewModelDefinition12: ModuleDefinition.() -> TransferViewModel = {
    TransferViewModel(get())
}

/**
 * An instance prepared for injecting [SearchViewModel]
 */
val viewModelDefinition13: ModuleDefinition.() -> SearchViewModel = {
    SearchViewModel()
}

/**
 * An instance prepared for injecting [UserBillsViewModel]
 */
val viewModelDefinition14: ModuleDefinition.() -> UserBillsViewModel = {
    UserBillsViewModel()
}

/**
 * An instance prepared for injecting [BillViewModel]
 */
val viewModelDefinition15: ModuleDefinition.() -> BillViewModel = {
    BillViewModel()
}

/**
 * An instance prepared for injecting [BillReceiptViewModel]
 */
val viewModelDefinition16: ModuleDefinition.() -> BillReceiptViewModel = {
    BillReceiptViewModel()
}

/**
 * An instance prepared for injecting [FeatureViewModel17]
 */
val viewModelDefinition17: ModuleDefinition.() -> FeatureViewModel17 = {
    FeatureViewModel17(get())
}

/**
 * An instance prepared for injecting [CharityViewModel]
 */
val viewModelDefinition18: ModuleDefinition.() -> CharityViewModel = {
    CharityViewModel()
}

/**
 * An instance prepared for injecting [CharityReceiptViewModel]
 */
val viewModelDefinition19: ModuleDefinition.() -> CharityReceiptViewModel = {
    CharityReceiptViewModel()
}

/**
 * An instance prepared for injecting [FineViewModel]
 */
val viewModelDefinition20: ModuleDefinition.() -> FineViewModel = {
    FineViewModel()
}

/**
 * An instance prepared for injecting [TollAndPollutionViewModel]
 */
val viewModelDefinition21: ModuleDefinition.() -> TollAndPollutionViewModel = {
    TollAndPollutionViewModel()
}

/**
 * An instance prepared for injecting [AvaarezViewModel]
 */
val viewModelDefinition22: ModuleDefinition.() -> AvaarezViewModel = {
    AvaarezViewModel()
}

/**
 * An instance prepared for injecting [NfcViewModel]
 */
val viewModelDefinition23: ModuleDefinition.() -> NfcViewModel = {
    NfcViewModel()
}

/**
 * An instance prepared for injecting [NewsPaperViewModel]
 */
val viewModelDefinition24: ModuleDefinition.() -> NewsPaperViewModel = {
    NewsPaperViewModel(get())
}

/**
 * An instance prepared for injecting [GameViewModel]
 */
val viewModelDefinition25: ModuleDefinition.() -> GameViewModel = {
    GameViewModel(get())
}

/**
 * An instance prepared for injecting [UpdateCheckViewModel]
 */
val viewModelDefinition26: ModuleDefinition.() -> UpdateCheckViewModel = {
    UpdateCheckViewModel(get())
}

/**
 * An instance prepared for injecting [ReminderViewModel]
 */
val viewModelDefinition27: ModuleDefinition.() -> ReminderViewModel = {
    ReminderViewModel()
}

/**
 * An instance prepared for injecting [CreditRegisterViewModel]
 */
val viewModelDefinition28: ModuleDefinition.() -> CreditRegisterViewModel = {
    CreditRegisterViewModel()
}

/**
 * An instance prepared for injecting [FeatureViewModel29]
 */
val viewModelDefinition29: ModuleDefinition.() -> FeatureViewModel29 = {
    FeatureViewModel29(get())
}

/**
 * An instance prepared for injecting [CreditLoginViewModel]
 */
val viewModelDefinition30: ModuleDefinition.() -> CreditLoginViewModel = {
    CreditLoginViewModel()
}

/**
 * An instance prepared for injecting [FeatureViewModel31]
 */
val viewModelDefinition31: ModuleDefinition.() -> FeatureViewModel31 = {
    FeatureViewModel31(get())
}

/**
 * An instance prepared for injecting [ResultViewModel2]
 */
val viewModelDefinition32: ModuleDefinition.() -> ResultViewModel2 = {
    ResultViewModel2()
}

/**
 * An instance prepared for injecting [PaymentViewModel]
 */
val viewModelDefinition33: ModuleDefinition.() -> PaymentViewModel = {
    PaymentViewModel()
}

/**
 * An instance prepared for injecting [FeatureViewModel34]
 */
val viewModelDefinition34: ModuleDefinition.() -> FeatureViewModel34 = {
    FeatureViewModel34(get())
}

/**
 * An instance prepared for injecting [CreditStoreSelectedViewModel]
 */
val viewModelDefinition35: ModuleDefinition.() -> CreditStoreSelectedViewModel = {
    CreditStoreSelectedViewModel()
}

/**
 * An instance prepared for injecting [FeatureViewModel36]
 */
val viewModelDefinition36: ModuleDefinition.() -> FeatureViewModel36 = {
    FeatureViewModel36(get())
}

/**
 * An instance prepared for injecting [CreditCashOutViewModel]
 */
val viewModelDefinition37: ModuleDefinition.() -> CreditCashOutViewModel = {
    CreditCashOutViewModel()
}

/**
 * An instance prepared for injecting [TransactionListViewModel]
 */
val viewModelDefinition38: ModuleDefinition.() -> TransactionListViewModel = {
    TransactionListViewModel()
}

/**
 * An instance prepared for injecting [FeatureViewModel39]
 */
val viewModelDefinition39: ModuleDefinition.() -> FeatureViewModel39 = {
    FeatureViewModel39(get())
}

/**
 * An instance prepared for injecting [SelectedIdViewModel]
 */
val viewModelDefinition40: ModuleDefinition.() -> SelectedIdViewModel = {
    SelectedIdViewModel()
}

/**
 * An instance prepared for injecting [SetPlusViewModel]
 */
val viewModelDefinition41: ModuleDefinition.() -> SetPlusViewModel = {
    SetPlusViewModel(get())
}

/**
 * An instance prepared for injecting [CreditContractViewModel]
 */
val viewModelDefinition42: ModuleDefinition.() -> CreditContractViewModel = {
    CreditContractViewModel()
}

/**
 * An instance prepared for injecting [CreditInstallmentViewModel]
 */
val viewModelDefinition43: ModuleDefinition.() -> CreditInstallmentViewModel = {
    CreditInstallmentViewModel()
}

/**
 * An instance prepared for injecting [CalculatedFacilitiesViewModel]
 */
val viewModelDefinition44: ModuleDefinition.() -> CalculatedFacilitiesViewModel = {
    CalculatedFacilitiesViewModel()
}

/**
 * An instance prepared for injecting [CreditDeferredFeesViewModel]
 */
val viewModelDefinition45: ModuleDefinition.() -> CreditDeferredFeesViewModel = {
    CreditDeferredFeesViewModel()
}

/**
 * An instance prepared for injecting [CodeViewModel]
 */
val viewModelDefinition46: ModuleDefinition.() -> CodeViewModel = {
    CodeViewModel()
}

/**
 * An instance prepared for injecting [InsuranceBimeDotComViewModel]
 */
val viewModelDefinition47: ModuleDefinition.() -> InsuranceBimeDotComViewModel = {
    InsuranceBimeDotComViewModel(get())
}

/**
 * An instance prepared for injecting [CardViewModel]
 */
val viewModelDefinition48: ModuleDefinition.() -> CardViewModel = {
    CardViewModel(get())
}

/**
 * An instance prepared for injecting [DestinationViewModel]
 */
val viewModelDefinition49: ModuleDefinition.() -> DestinationViewModel = {
    DestinationViewModel()
}

/**
 * An instance prepared for injecting [CardDataViewModel]
 */
val viewModelDefinition50: ModuleDefinition.() -> CardDataViewModel = {
    CardDataViewModel(get())
}

/**
 * An instance prepared for injecting [LoadingViewModel]
 */
val viewModelDefinition51: ModuleDefinition.() -> LoadingViewModel = {
    LoadingViewModel()
}

/**
 * An instance prepared for injecting [BehamrahViewModel]
 */
val viewModelDefinition52: ModuleDefinition.() -> BehamrahViewModel = {
    BehamrahViewModel(get())
}

/**
 * An instance prepared for injecting [DigitalProfileViewModel]
 */
val viewModelDefinition53: ModuleDefinition.() -> DigitalProfileViewModel = {
    DigitalProfileViewModel(get())
}

/**
 * An instance prepared for injecting [SwitchViewModel]
 */
val viewModelDefinition54: ModuleDefinition.() -> SwitchViewModel = {
    SwitchViewModel()
}

/**
 * An instance prepared for injecting [UidsPersonInfoViewModel]
 */
val viewModelDefinition55: ModuleDefinition.() -> UidsPersonInfoViewModel = {
    UidsPersonInfoViewModel()
}

/**
 * An instance prepared for injecting [ResultViewModel]
 */
val viewModelDefinition56: ModuleDefinition.() -> ResultViewModel = {
    ResultViewModel()
}

/**
 * An instance prepared for injecting [DigitalProfileFeeViewModel]
 */
val viewModelDefinition57: ModuleDefinition.() -> DigitalProfileFeeViewModel = {
    DigitalProfileFeeViewModel(get())
}

/**
 * An instance prepared for injecting [DigitalProfileAuthenticationViewModel]
 */
val viewModelDefinition58: ModuleDefinition.() -> DigitalProfileAuthenticationViewModel = {
    DigitalProfileAuthenticationViewModel(get())
}

/**
 * An instance prepared for injecting [AccreditationViewModel]
 */
val viewModelDefinition59: ModuleDefinition.() -> AccreditationViewModel = {
    AccreditationViewModel(get())
}

/**
 * An instance prepared for injecting [FeatureViewModel60]
 */
val viewModelDefinition60: ModuleDefinition.() -> FeatureViewModel60 = {
    FeatureViewModel60(get())
}

/**
 * An instance prepared for injecting [ReportViewModel]
 */
val viewModelDefinition1: ModuleDefinition.() -> ReportViewModel = {
    ReportViewModel()
}

/**
 * An instance prepared for injecting [EmptyViewModel]
 */
val viewModelDefinition2: ModuleDefinition.() -> EmptyViewModel = {
    EmptyViewModel()
}

/**
 * Registers [ReportViewModel] as a factory also bound to ViewModel
 */
val chargeViewModel1: ModuleDefinition.() -> Unit = {
    val createOnStart = false
    val override = false

    val definition = viewModelDefinition1
    val beanDefinition = BeanDefinition(
        "",
        ReportViewModel::class,
        kind = Kind.Factory,
        isEager = createOnStart,
        allowOverride = override,
        definition = { definition() }
    )

    definitions.add(beanDefinition)
    beanDefinition.bind(androidx.lifecycle.ViewModel::class)
}

/**
 * Registers [EmptyViewModel] as a factory also bound to ViewModel
 */
val chargeViewModel2: ModuleDefinition.() -> Unit = {
    val createOnStart = false
    val override = false

    val definition = viewModelDefinition2
    val beanDefinition = BeanDefinition(
        "",
        EmptyViewModel::class,
        kind = Kind.Factory,
        isEager = createOnStart,
        allowOverride = override,
        definition = { definition() }
    )

    definitions.add(beanDefinition)
    beanDefinition.bind(androidx.lifecycle.ViewModel::class)
}

/**
 * Registers [VehicleListViewModel] as a factory also bound to ViewModel
 */
val chargeViewModel3: ModuleDefinition.() -> Unit = {
    val createOnStart = false
    val override = false

    val definition = viewModelDefinition3
    val beanDefinition = BeanDefinition(
        "",
        VehicleListViewModel::class,
        kind = Kind.Factory,
        isEager = createOnStart,
        allowOverride = override,
        definition = { definition() }
    )

    definitions.add(beanDefinition)
    beanDefinition.bind(androidx.lifecycle.ViewModel::class)
}

/**
 * Registers [ProfileViewModel] as a factory also bound to ViewModel
 */
val chargeViewModel4: ModuleDefinition.() -> Unit = {
    val createOnStart = false
    val override = false

    val definition = viewModelDefinition4
    val beanDefinition = BeanDefinition(
        "",
        ProfileViewModel::class,
        kind = Kind.Factory,
        isEager = createOnStart,
        allowOverride = override,
        definition = { definition() }
    )

    definitions.add(beanDefinition)
    beanDefinition.bind(androidx.lifecycle.ViewModel::class)
}

/**
 * Registers [ReceiptViewModel] as a factory also bound to ViewModel
 */
val chargeViewModel5: ModuleDefinition.() -> Unit = {
    val createOnStart = false
    val override = false

    val definition = viewModelDefinition5
    val beanDefinition = BeanDefinition(
        "",
        ReceiptViewModel::class,
        kind = Kind.Factory,
        isEager = createOnStart,
        allowOverride = override,
        definition = { definition() }
    )

    definitions.add(beanDefinition)
    beanDefinition.bind(androidx.lifecycle.ViewModel::class)
}

/**
 * Registers [ProfileViewModel3] as a factory also bound to ViewModel
 */
val chargeViewModel6: ModuleDefinition.() -> Unit = {
    val createOnStart = false
    val override = false

    val definition = viewModelDefinition6
    val beanDefinition = BeanDefinition(
        "",
        ProfileViewModel3::class,
        kind = Kind.Factory,
        isEager = createOnStart,
        allowOverride = override,
        definition = { definition() }
    )

    definitions.add(beanDefinition)
    beanDefinition.bind(androidx.lifecycle.ViewModel::class)
}

/**
 * Registers [FeatureViewModel7] as a factory also bound to ViewModel
 */
val chargeViewModel7: ModuleDefinition.() -> Unit = {
    val createOnStart = false
    val override = false

    val definition = viewModelDefinition7
    val beanDefinition = BeanDefinition(
        "",
        FeatureViewModel7::class,
        kind = Kind.Factory,
        isEager = createOnStart,
        allowOverride = override,
        definition = { definition() }
    )

    definitions.add(beanDefinition)
    beanDefinition.bind(androidx.lifecycle.ViewModel::class)
}

/**
 * Registers [FeatureViewModel8] as a factory also bound to ViewModel
 */
val chargeViewModel8: ModuleDefinition.() -> Unit = {
    val createOnStart = false
    val override = false

    val definition = viewModelDefinition8
    val beanDefinition = BeanDefinition(
        "",
        FeatureViewModel8::class,
        kind = Kind.Factory,
        isEager = createOnStart,
        allowOverride = override,
        definition = { definition() }
    )

    definitions.add(beanDefinition)
    beanDefinition.bind(androidx.lifecycle.ViewModel::class)
}

/**
 * Registers [PhoneChargeViewModel] as a factory also bound to ViewModel
 */
val chargeViewModel9: ModuleDefinition.() -> Unit = {
    val createOnStart = false
    val override = false

    val definition = viewModelDefinition9
    val beanDefinition = BeanDefinition(
        "",
        PhoneChargeViewModel::class,
        kind = Kind.Factory,
        isEager = createOnStart,
        allowOverride = override,
        definition = { definition() }
    )

    definitions.add(beanDefinition)
    beanDefinition.bind(androidx.lifecycle.ViewModel::class)
}

/**
 * Registers [ChargeViewModel] as a factory also bound to ViewModel
 */
val chargeViewModel10: ModuleDefinition.() -> Unit = {
    val createOnStart = false
    val override = false

    val definition = viewModelDefinition10
    val beanDefinition = BeanDefinition(
        "",
        ChargeViewModel::class,
        kind = Kind.Factory,
        isEager = createOnStart,
        allowOverride = override,
        definition = { definition() }
    )

    definitions.add(beanDefinition)
    beanDefinition.bind(androidx.lifecycle.ViewModel::class)
}

/**
 * Registers [CashOutViewModel] as a factory also bound to ViewModel
 */
val chargeViewModel11: ModuleDefinition.() -> Unit = {
    val createOnStart = false
    val override = false

    val definition = viewModelDefinition11
    val beanDefinition = BeanDefinition(
        "",
        CashOutViewModel::class,
        kind = Kind.Factory,
        isEager = createOnStart,
        allowOverride = override,
        definition = { definition() }
    )

    definitions.add(beanDefinition)
    beanDefinition.bind(androidx.lifecycle.ViewModel::class)
}

/**
 * Registers [TransferViewModel] as a factory also bound to ViewModel
 */
val chargeViewModel12: ModuleDefinition.() -> Unit = {
    val createOnStart = false
    val override = false

    val definition = viewModelDefinition12
    val beanDefinition = BeanDefinition(
        "",
        TransferViewModel::class,
        kind = Kind.Factory,
        isEager = createOnStart,
        allowOverride = override,
        definition = { definition() }
    )

    definitions.add(beanDefinition)
    beanDefinition.bind(androidx.lifecycle.ViewModel::class)
}

/**
 * Registers [SearchViewModel] as a factory also bound to ViewModel
 */
val chargeViewModel13: ModuleDefinition.() -> Unit = {
    val createOnStart = false
    val override = false

    val definition = viewModelDefinition13
    val beanDefinition = BeanDefinition(
        "",
        SearchViewModel::class,
        kind = Kind.Factory,
        isEager = createOnStart,
        allowOverride = override,
        definition = { definition() }
    )

    definitions.add(beanDefinition)
    beanDefinition.bind(androidx.lifecycle.ViewModel::class)
}

/**
 * Registers [UserBillsViewModel] as a factory also bound to ViewModel
 */
val chargeViewModel14: ModuleDefinition.() -> Unit = {
    val createOnStart = false
    val override = false

    val definition = viewModelDefinition14
    val beanDefinition = BeanDefinition(
        "",
        UserBillsViewModel::class,
        kind = Kind.Factory,
        isEager = createOnStart,
        allowOverride = override,
        definition = { definition() }
    )

    definitions.add(beanDefinition)
    beanDefinition.bind(androidx.lifecycle.ViewModel::class)
}

/**
 * Registers [BillViewModel] as a factory also bound to ViewModel
 */
val chargeViewModel15: ModuleDefinition.() -> Unit = {
    val createOnStart = false
    val override = false

    val definition = viewModelDefinition15
    val beanDefinition = BeanDefinition(
        "",
        BillViewModel::class,
        kind = Kind.Factory,
        isEager = createOnStart,
        allowOverride = override,
        definition = { definition() }
    )

    definitions.add(beanDefinition)
    beanDefinition.bind(androidx.lifecycle.ViewModel::class)
}

/**
 * Registers [BillReceiptViewModel] as a factory also bound to ViewModel
 */
val chargeViewModel16: ModuleDefinition.() -> Unit = {
    val createOnStart = false
    val override = false

    val definition = viewModelDefinition16
    val beanDefinition = BeanDefinition(
        "",
        BillReceiptViewModel::class,
        kind = Kind.Factory,
        isEager = createOnStart,
        allowOverride = override,
        definition = { definition() }
    )

    definitions.add(beanDefinition)
    beanDefinition.bind(androidx.lifecycle.ViewModel::class)
}

/**
 * Registers [FeatureViewModel17] as a factory also bound to ViewModel
 */
val chargeViewModel17: ModuleDefinition.() -> Unit = {
    val createOnStart = false
    val override = false

    val definition = viewModelDefinition17
    val beanDefinition = BeanDefinition(
        "",
        FeatureViewModel17::class,
        kind = Kind.Factory,
        isEager = createOnStart,
        allowOverride = override,
        definition = { definition() }
    )

    definitions.add(beanDefinition)
    beanDefinition.bind(androidx.lifecycle.ViewModel::class)
}

/**
 * Registers [CharityViewModel] as a factory also bound to ViewModel
 */
val chargeViewModel18: ModuleDefinition.() -> Unit = {
    val createOnStart = false
    val override = false

    val definition = viewModelDefinition18
    val beanDefinition = BeanDefinition(
        "",
        CharityViewModel::class,
        kind = Kind.Factory,
        isEager = createOnStart,
        allowOverride = override,
        definition = { definition() }
    )

    definitions.add(beanDefinition)
    beanDefinition.bind(androidx.lifecycle.ViewModel::class)
}

/**
 * Registers [CharityReceiptViewModel] as a factory also bound to ViewModel
 */
val chargeViewModel19: ModuleDefinition.() -> Unit = {
    val createOnStart = false
    val override = false

    val definition = viewModelDefinition19
    val beanDefinition = BeanDefinition(
        "",
        CharityReceiptViewModel::class,
        kind = Kind.Factory,
        isEager = createOnStart,
        allowOverride = override,
        definition = { definition() }
    )

    definitions.add(beanDefinition)
    beanDefinition.bind(androidx.lifecycle.ViewModel::class)
}

/**
 * Registers [FineViewModel] as a factory also bound to ViewModel
 */
val chargeViewModel20: ModuleDefinition.() -> Unit = {
    val createOnStart = false
    val override = false

    val definition = viewModelDefinition20
    val beanDefinition = BeanDefinition(
        "",
        FineViewModel::class,
        kind = Kind.Factory,
        isEager = createOnStart,
        allowOverride = override,
        definition = { definition() }
    )

    definitions.add(beanDefinition)
    beanDefinition.bind(androidx.lifecycle.ViewModel::class)
}

/**
 * Registers [TollAndPollutionViewModel] as a factory also bound to ViewModel
 */
val chargeViewModel21: ModuleDefinition.() -> Unit = {
    val createOnStart = false
    val override = false

    val definition = viewModelDefinition21
    val beanDefinition = BeanDefinition(
        "",
        TollAndPollutionViewModel::class,
        kind = Kind.Factory,
        isEager = createOnStart,
        allowOverride = override,
        definition = { definition() }
    )

    definitions.add(beanDefinition)
    beanDefinition.bind(androidx.lifecycle.ViewModel::class)
}

/**
 * Registers [AvaarezViewModel] as a factory also bound to ViewModel
 */
val chargeViewModel22: ModuleDefinition.() -> Unit = {
    val createOnStart = false
    val override = false

    val definition = viewModelDefinition22
    val beanDefinition = BeanDefinition(
        "",
        AvaarezViewModel::class,
        kind = Kind.Factory,
        isEager = createOnStart,
        allowOverride = override,
        definition = { definition() }
    )

    definitions.add(beanDefinition)
    beanDefinition.bind(androidx.lifecycle.ViewModel::class)
}

/**
 * Registers [NfcViewModel] as a factory also bound to ViewModel
 */
val chargeViewModel23: ModuleDefinition.() -> Unit = {
    val createOnStart = false
    val override = false

    val definition = viewModelDefinition23
    val beanDefinition = BeanDefinition(
        "",
        NfcViewModel::class,
        kind = Kind.Factory,
        isEager = createOnStart,
        allowOverride = override,
        definition = { definition() }
    )

    definitions.add(beanDefinition)
    beanDefinition.bind(androidx.lifecycle.ViewModel::class)
}

/**
 * Registers [NewsPaperViewModel] as a factory also bound to ViewModel
 */
val chargeViewModel24: ModuleDefinition.() -> Unit = {
    val createOnStart = false
    val override = false

    val definition = viewModelDefinition24
    val beanDefinition = BeanDefinition(
        "",
        NewsPaperViewModel::class,
        kind = Kind.Factory,
        isEager = createOnStart,
        allowOverride = override,
        definition = { definition() }
    )

    definitions.add(beanDefinition)
    beanDefinition.bind(androidx.lifecycle.ViewModel::class)
}

/**
 * Registers [GameViewModel] as a factory also bound to ViewModel
 */
val chargeViewModel25: ModuleDefinition.() -> Unit = {
    val createOnStart = false
    val override = false

    val definition = viewModelDefinition25
    val beanDefinition = BeanDefinition(
        "",
        GameViewModel::class,
        kind = Kind.Factory,
        isEager = createOnStart,
        allowOverride = override,
        definition = { definition() }
    )

    definitions.add(beanDefinition)
    beanDefinition.bind(androidx.lifecycle.ViewModel::class)
}

/**
 * Registers [UpdateCheckViewModel] as a factory also bound to ViewModel
 */
val chargeViewModel26: ModuleDefinition.() -> Unit = {
    val createOnStart = false
    val override = false

    val definition = viewModelDefinition26
    val beanDefinition = BeanDefinition(
        "",
        UpdateCheckViewModel::class,
        kind = Kind.Factory,
        isEager = createOnStart,
        allowOverride = override,
        definition = { definition() }
    )

    definitions.add(beanDefinition)
    beanDefinition.bind(androidx.lifecycle.ViewModel::class)
}

/**
 * Registers [ReminderViewModel] as a factory also bound to ViewModel
 */
val chargeViewModel27: ModuleDefinition.() -> Unit = {
    val createOnStart = false
    val override = false

    val definition = viewModelDefinition27
    val beanDefinition = BeanDefinition(
        "",
        ReminderViewModel::class,
        kind = Kind.Factory,
        isEager = createOnStart,
        allowOverride = override,
        definition = { definition() }
    )

    definitions.add(beanDefinition)
    beanDefinition.bind(androidx.lifecycle.ViewModel::class)
}

/**
 * Registers [CreditRegisterViewModel] as a factory also bound to ViewModel
 */
val chargeViewModel28: ModuleDefinition.() -> Unit = {
    val createOnStart = false
    val override = false

    val definition = viewModelDefinition28
    val beanDefinition = BeanDefinition(
        "",
        CreditRegisterViewModel::class,
        kind = Kind.Factory,
        isEager = createOnStart,
        allowOverride = override,
        definition = { definition() }
    )

    definitions.add(beanDefinition)
    beanDefinition.bind(androidx.lifecycle.ViewModel::class)
}

/**
 * Registers [FeatureViewModel29] as a factory also bound to ViewModel
 */
val chargeViewModel29: ModuleDefinition.() -> Unit = {
    val createOnStart = false
    val override = false

    val definition = viewModelDefinition29
    val beanDefinition = BeanDefinition(
        "",
        FeatureViewModel29::class,
        kind = Kind.Factory,
        isEager = createOnStart,
        allowOverride = override,
        definition = { definition() }
    )

    definitions.add(beanDefinition)
    beanDefinition.bind(androidx.lifecycle.ViewModel::class)
}

/**
 * Registers [CreditLoginViewModel] as a factory also bound to ViewModel
 */
val chargeViewModel30: ModuleDefinition.() -> Unit = {
    val createOnStart = false
    val override = false

    val definition = viewModelDefinition30
    val beanDefinition = BeanDefinition(
        "",
        CreditLoginViewModel::class,
        kind = Kind.Factory,
        isEager = createOnStart,
        allowOverride = override,
        definition = { definition() }
    )

    definitions.add(beanDefinition)
    beanDefinition.bind(androidx.lifecycle.ViewModel::class)
}

/**
 * Registers [FeatureViewModel31] as a factory also bound to ViewModel
 */
val chargeViewModel31: ModuleDefinition.() -> Unit = {
    val createOnStart = false
    val override = false

    val definition = viewModelDefinition31
    val beanDefinition = BeanDefinition(
        "",
        FeatureViewModel31::class,
        kind = Kind.Factory,
        isEager = createOnStart,
        allowOverride = override,
        definition = { definition() }
    )

    definitions.add(beanDefinition)
    beanDefinition.bind(androidx.lifecycle.ViewModel::class)
}

/**
 * Registers [ResultViewModel2] as a factory also bound to ViewModel
 */
val chargeViewModel32: ModuleDefinition.() -> Unit = {
    val createOnStart = false
    val override = false

    val definition = viewModelDefinition32
    val beanDefinition = BeanDefinition(
        "",
        ResultViewModel2::class,
        kind = Kind.Factory,
        isEager = createOnStart,
        allowOverride = override,
        definition = { definition() }
    )

    definitions.add(beanDefinition)
    beanDefinition.bind(androidx.lifecycle.ViewModel::class)
}

/**
 * Registers [PaymentViewModel] as a factory also bound to ViewModel
 */
val chargeViewModel33: ModuleDefinition.() -> Unit = {
    val createOnStart = false
    val override = false

    val definition = viewModelDefinition33
    val beanDefinition = BeanDefinition(
        "",
        PaymentViewModel::class,
        kind = Kind.Factory,
        isEager = createOnStart,
        allowOverride = override,
        definition = { definition() }
    )

    definitions.add(beanDefinition)
    beanDefinition.bind(androidx.lifecycle.ViewModel::class)
}

/**
 * Registers [FeatureViewModel34] as a factory also bound to ViewModel
 */
val chargeViewModel34: ModuleDefinition.() -> Unit = {
    val createOnStart = false
    val override = false

    val definition = viewModelDefinition34
    val beanDefinition = BeanDefinition(
        "",
        FeatureViewModel34::class,
        kind = Kind.Factory,
        isEager = createOnStart,
        allowOverride = override,
        definition = { definition() }
    )

    definitions.add(beanDefinition)
    beanDefinition.bind(androidx.lifecycle.ViewModel::class)
}

/**
 * Registers [CreditStoreSelectedViewModel] as a factory also bound to ViewModel
 */
val chargeViewModel35: ModuleDefinition.() -> Unit = {
    val createOnStart = false
    val override = false

    val definition = viewModelDefinition35
    val beanDefinition = BeanDefinition(
        "",
        CreditStoreSelectedViewModel::class,
        kind = Kind.Factory,
        isEager = createOnStart,
        allowOverride = override,
        definition = { definition() }
    )

    definitions.add(beanDefinition)
    beanDefinition.bind(androidx.lifecycle.ViewModel::class)
}

/**
 * Registers [FeatureViewModel36] as a factory also bound to ViewModel
 */
val chargeViewModel36: ModuleDefinition.() -> Unit = {
    val createOnStart = false
    val override = false

    val definition = viewModelDefinition36
    val beanDefinition = BeanDefinition(
        "",
        FeatureViewModel36::class,
        kind = Kind.Factory,
        isEager = createOnStart,
        allowOverride = override,
        definition = { definition() }
    )

    definitions.add(beanDefinition)
    beanDefinition.bind(androidx.lifecycle.ViewModel::class)
}

/**
 * Registers [CreditCashOutViewModel] as a factory also bound to ViewModel
 */
val chargeViewModel37: ModuleDefinition.() -> Unit = {
    val createOnStart = false
    val override = false

    val definition = viewModelDefinition37
    val beanDefinition = BeanDefinition(
        "",
        CreditCashOutViewModel::class,
        kind = Kind.Factory,
        isEager = createOnStart,
        allowOverride = override,
        definition = { definition() }
    )

    definitions.add(beanDefinition)
    beanDefinition.bind(androidx.lifecycle.ViewModel::class)
}

/**
 * Registers [TransactionListViewModel] as a factory also bound to ViewModel
 */
val chargeViewModel38: ModuleDefinition.() -> Unit = {
    val createOnStart = false
    val override = false

    val definition = viewModelDefinition38
    val beanDefinition = BeanDefinition(
        "",
        TransactionListViewModel::class,
        kind = Kind.Factory,
        isEager = createOnStart,
        allowOverride = override,
        definition = { definition() }
    )

    definitions.add(beanDefinition)
    beanDefinition.bind(androidx.lifecycle.ViewModel::class)
}

/**
 * Registers [FeatureViewModel39] as a factory also bound to ViewModel
 */
val chargeViewModel39: ModuleDefinition.() -> Unit = {
    val createOnStart = false
    val override = false

    val definition = viewModelDefinition39
    val beanDefinition = BeanDefinition(
        "",
        FeatureViewModel39::class,
        kind = Kind.Factory,
        isEager = createOnStart,
        allowOverride = override,
        definition = { definition() }
    )

    definitions.add(beanDefinition)
    beanDefinition.bind(androidx.lifecycle.ViewModel::class)
}

/**
 * Registers [SelectedIdViewModel] as a factory also bound to ViewModel
 */
val chargeViewModel40: ModuleDefinition.() -> Unit = {
    val createOnStart = false
    val override = false

    val definition = viewModelDefinition40
    val beanDefinition = BeanDefinition(
        "",
        SelectedIdViewModel::class,
        kind = Kind.Factory,
        isEager = createOnStart,
        allowOverride = override,
        definition = { definition() }
    )

    definitions.add(beanDefinition)
    beanDefinition.bind(androidx.lifecycle.ViewModel::class)
}

/**
 * Registers [SetPlusViewModel] as a factory also bound to ViewModel
 */
val chargeViewModel41: ModuleDefinition.() -> Unit = {
    val createOnStart = false
    val override = false

    val definition = viewModelDefinition41
    val beanDefinition = BeanDefinition(
        "",
        SetPlusViewModel::class,
        kind = Kind.Factory,
        isEager = createOnStart,
        allowOverride = override,
        definition = { definition() }
    )

    definitions.add(beanDefinition)
    beanDefinition.bind(androidx.lifecycle.ViewModel::class)
}

/**
 * Registers [CreditContractViewModel] as a factory also bound to ViewModel
 */
val chargeViewModel42: ModuleDefinition.() -> Unit = {
    val createOnStart = false
    val override = false

    val definition = viewModelDefinition42
    val beanDefinition = BeanDefinition(
        "",
        CreditContractViewModel::class,
        kind = Kind.Factory,
        isEager = createOnStart,
        allowOverride = override,
        definition = { definition() }
    )

    definitions.add(beanDefinition)
    beanDefinition.bind(androidx.lifecycle.ViewModel::class)
}

/**
 * Registers [CreditInstallmentViewModel] as a factory also bound to ViewModel
 */
val chargeViewModel43: ModuleDefinition.() -> Unit = {
    val createOnStart = false
    val override = false

    val definition = viewModelDefinition43
    val beanDefinition = BeanDefinition(
        "",
        CreditInstallmentViewModel::class,
        kind = Kind.Factory,
        isEager = createOnStart,
        allowOverride = override,
        definition = { definition() }
    )

    definitions.add(beanDefinition)
    beanDefinition.bind(androidx.lifecycle.ViewModel::class)
}

/**
 * Registers [CalculatedFacilitiesViewModel] as a factory also bound to ViewModel
 */
val chargeViewModel44: ModuleDefinition.() -> Unit = {
    val createOnStart = false
    val override = false

    val definition = viewModelDefinition44
    val beanDefinition = BeanDefinition(
        "",
        CalculatedFacilitiesViewModel::class,
        kind = Kind.Factory,
        isEager = createOnStart,
        allowOverride = override,
        definition = { definition() }
    )

    definitions.add(beanDefinition)
    beanDefinition.bind(androidx.lifecycle.ViewModel::class)
}

/**
 * Registers [CreditDeferredFeesViewModel] as a factory also bound to ViewModel
 */
val chargeViewModel45: ModuleDefinition.() -> Unit = {
    val createOnStart = false
    val override = false

    val definition = viewModelDefinition45
    val beanDefinition = BeanDefinition(
        "",
        CreditDeferredFeesViewModel::class,
        kind = Kind.Factory,
        isEager = createOnStart,
        allowOverride = override,
        definition = { definition() }
    )

    definitions.add(beanDefinition)
    beanDefinition.bind(androidx.lifecycle.ViewModel::class)
}

/**
 * Registers [CodeViewModel] as a factory also bound to ViewModel
 */
val chargeViewModel46: ModuleDefinition.() -> Unit = {
    val createOnStart = false
    val override = false

    val definition = viewModelDefinition46
    val beanDefinition = BeanDefinition(
        "",
        CodeViewModel::class,
        kind = Kind.Factory,
        isEager = createOnStart,
        allowOverride = override,
        definition = { definition() }
    )

    definitions.add(beanDefinition)
    beanDefinition.bind(androidx.lifecycle.ViewModel::class)
}

/**
 * Registers [InsuranceBimeDotComViewModel] as a factory also bound to ViewModel
 */
val chargeViewModel47: ModuleDefinition.() -> Unit = {
    val createOnStart = false
    val override = false

    val definition = viewModelDefinition47
    val beanDefinition = BeanDefinition(
        "",
        InsuranceBimeDotComViewModel::class,
        kind = Kind.Factory,
        isEager = createOnStart,
        allowOverride = override,
        definition = { definition() }
    )

    definitions.add(beanDefinition)
    beanDefinition.bind(androidx.lifecycle.ViewModel::class)
}

/**
 * Registers [CardViewModel] as a factory also bound to ViewModel
 */
val chargeViewModel48: ModuleDefinition.() -> Unit = {
    val createOnStart = false
    val override = false

    val definition = viewModelDefinition48
    val beanDefinition = BeanDefinition(
        "",
        CardViewModel::class,
        kind = Kind.Factory,
        isEager = createOnStart,
        allowOverride = override,
        definition = { definition() }
    )

    definitions.add(beanDefinition)
    beanDefinition.bind(androidx.lifecycle.ViewModel::class)
}

/**
 * Registers [DestinationViewModel] as a factory also bound to ViewModel
 */
val chargeViewModel49: ModuleDefinition.() -> Unit = {
    val createOnStart = false
    val override = false

    val definition = viewModelDefinition49
    val beanDefinition = BeanDefinition(
        "",
        DestinationViewModel::class,
        kind = Kind.Factory,
        isEager = createOnStart,
        allowOverride = override,
        definition = { definition() }
    )

    definitions.add(beanDefinition)
    beanDefinition.bind(androidx.lifecycle.ViewModel::class)
}

/**
 * Registers [CardDataViewModel] as a factory also bound to ViewModel
 */
val chargeViewModel50: ModuleDefinition.() -> Unit = {
    val createOnStart = false
    val override = false

    val definition = viewModelDefinition50
    val beanDefinition = BeanDefinition(
        "",
        CardDataViewModel::class,
        kind = Kind.Factory,
        isEager = createOnStart,
        allowOverride = override,
        definition = { definition() }
    )

    definitions.add(beanDefinition)
    beanDefinition.bind(androidx.lifecycle.ViewModel::class)
}

/**
 * Registers [LoadingViewModel] as a factory also bound to ViewModel
 */
val chargeViewModel51: ModuleDefinition.() -> Unit = {
    val createOnStart = false
    val override = false

    val definition = viewModelDefinition51
    val beanDefinition = BeanDefinition(
        "",
        LoadingViewModel::class,
        kind = Kind.Factory,
        isEager = createOnStart,
        allowOverride = override,
        definition = { definition() }
    )

    definitions.add(beanDefinition)
    beanDefinition.bind(androidx.lifecycle.ViewModel::class)
}

/**
 * Registers [BehamrahViewModel] as a factory also bound to ViewModel
 */
val chargeViewModel52: ModuleDefinition.() -> Unit = {
    val createOnStart = false
    val override = false

    val definition = viewModelDefinition52
    val beanDefinition = BeanDefinition(
        "",
        BehamrahViewModel::class,
        kind = Kind.Factory,
        isEager = createOnStart,
        allowOverride = override,
        definition = { definition() }
    )

    definitions.add(beanDefinition)
    beanDefinition.bind(androidx.lifecycle.ViewModel::class)
}

/**
 * Registers [DigitalProfileViewModel] as a factory also bound to ViewModel
 */
val chargeViewModel53: ModuleDefinition.() -> Unit = {
    val createOnStart = false
    val override = false

    val definition = viewModelDefinition53
    val beanDefinition = BeanDefinition(
        "",
        DigitalProfileViewModel::class,
        kind = Kind.Factory,
        isEager = createOnStart,
        allowOverride = override,
        definition = { definition() }
    )

    definitions.add(beanDefinition)
    beanDefinition.bind(androidx.lifecycle.ViewModel::class)
}

/**
 * Registers [SwitchViewModel] as a factory also bound to ViewModel
 */
val chargeViewModel54: ModuleDefinition.() -> Unit = {
    val createOnStart = false
    val override = false

    val definition = viewModelDefinition54
    val beanDefinition = BeanDefinition(
        "",
        SwitchViewModel::class,
        kind = Kind.Factory,
        isEager = createOnStart,
        allowOverride = override,
        definition = { definition() }
    )

    definitions.add(beanDefinition)
    beanDefinition.bind(androidx.lifecycle.ViewModel::class)
}

/**
 * Registers [UidsPersonInfoViewModel] as a factory also bound to ViewModel
 */
val chargeViewModel55: ModuleDefinition.() -> Unit = {
    val createOnStart = false
    val override = false

    val definition = viewModelDefinition55
    val beanDefinition = BeanDefinition(
        "",
        UidsPersonInfoViewModel::class,
        kind = Kind.Factory,
        isEager = createOnStart,
        allowOverride = override,
        definition = { definition() }
    )

    definitions.add(beanDefinition)
    beanDefinition.bind(androidx.lifecycle.ViewModel::class)
}

/**
 * Registers [ResultViewModel] as a factory also bound to ViewModel
 */
val chargeViewModel56: ModuleDefinition.() -> Unit = {
    val createOnStart = false
    val override = false

    val definition = viewModelDefinition56
    val beanDefinition = BeanDefinition(
        "",
        ResultViewModel::class,
        kind = Kind.Factory,
        isEager = createOnStart,
        allowOverride = override,
        definition = { definition() }
    )

    definitions.add(beanDefinition)
    beanDefinition.bind(androidx.lifecycle.ViewModel::class)
}

/**
 * Registers [DigitalProfileFeeViewModel] as a factory also bound to ViewModel
 */
val chargeViewModel57: ModuleDefinition.() -> Unit = {
    val createOnStart = false
    val override = false

    val definition = viewModelDefinition57
    val beanDefinition = BeanDefinition(
        "",
        DigitalProfileFeeViewModel::class,
        kind = Kind.Factory,
        isEager = createOnStart,
        allowOverride = override,
        definition = { definition() }
    )

    definitions.add(beanDefinition)
    beanDefinition.bind(androidx.lifecycle.ViewModel::class)
}

/**
 * Registers [DigitalProfileAuthenticationViewModel] as a factory also bound to ViewModel
 */
val chargeViewModel58: ModuleDefinition.() -> Unit = {
    val createOnStart = false
    val override = false

    val definition = viewModelDefinition58
    val beanDefinition = BeanDefinition(
        "",
        DigitalProfileAuthenticationViewModel::class,
        kind = Kind.Factory,
        isEager = createOnStart,
        allowOverride = override,
        definition = { definition() }
    )

    definitions.add(beanDefinition)
    beanDefinition.bind(androidx.lifecycle.ViewModel::class)
}

/**
 * Registers [AccreditationViewModel] as a factory also bound to ViewModel
 */
val chargeViewModel59: ModuleDefinition.() -> Unit = {
    val createOnStart = false
    val override = false

    val definition = viewModelDefinition59
    val beanDefinition = BeanDefinition(
        "",
        AccreditationViewModel::class,
        kind = Kind.Factory,
        isEager = createOnStart,
        allowOverride = override,
        definition = { definition() }
    )

    definitions.add(beanDefinition)
    beanDefinition.bind(androidx.lifecycle.ViewModel::class)
}

/**
 * Registers [FeatureViewModel60] as a factory also bound to ViewModel
 */
val chargeViewModel60: ModuleDefinition.() -> Unit = {
    val createOnStart = false
    val override = false

    val definition = viewModelDefinition60
    val beanDefinition = BeanDefinition(
        "",
        FeatureViewModel60::class,
        kind = Kind.Factory,
        isEager = createOnStart,
        allowOverride = override,
        definition = { definition() }
    )

    definitions.add(beanDefinition)
    beanDefinition.bind(androidx.lifecycle.ViewModel::class)
}

/**
 * Module declaring all view models of the app
 */
val appModule = module {
    // Registering the view model factories
    chargeViewModel1()
    // Each call runs its lambda against this module, so it appends one BeanDefinition to the
    // module's definitions list. Calls run top to bottom, and this second entry, EmptyViewModel,
    // lands at index 1 after ReportViewModel. EmptyViewModel is built with no constructor
    // argument, so creating it never resolves another definition.
    chargeViewModel2()
    // The number after chargeViewModel always matches the number after viewModelDefinition, and
    // this pairing holds for every call below. Here chargeViewModel3 uses viewModelDefinition3,
    // which builds VehicleListViewModel. Renumbering one side without the other would make a
    // registration declare one class but run another class's builder.
    chargeViewModel3()
    // Every entry uses Kind.Factory, so each lookup of ProfileViewModel runs the builder again and
    // returns a new instance. No instance is cached by this module.
    chargeViewModel4()
    // ReceiptViewModel takes no argument. Where a builder passes get(), that argument is resolved
    // from the container only when the factory runs. Because isEager is false for every entry, a
    // missing dependency shows up at first lookup, not when the module loads.
    chargeViewModel5()
    // ProfileViewModel3 has its own definition, separate from ProfileViewModel (call 4) and
    // CreditRegisterViewModel (call 28). A lookup by one of these three classes never returns
    // another.
    chargeViewModel6()
    // FeatureViewModel7 happens to share its digit with chargeViewModel7, but that is not a rule.
    // For example, ResultViewModel2 is registered by call 32 and FeatureViewModel17 by call 17.
    chargeViewModel7()
    chargeViewModel8()
    // PhoneChargeViewModel and ChargeViewModel (the next call) are separate keys. Each is
    // registered with allowOverride false.
    chargeViewModel9()
    // With allowOverride false, registering ChargeViewModel a second time, here or in another
    // loaded module, conflicts with this entry instead of replacing it.
    chargeViewModel10()
    chargeViewModel11()
    // The empty string passed as the first BeanDefinition argument is the same for all sixty
    // entries. Entries are told apart by class, not by that string.
    chargeViewModel12()
    chargeViewModel13()
    // UserBillsViewModel is registered before BillViewModel. The two are distinct classes with
    // distinct definitions, and their order in the list does not change which one a lookup by
    // class returns.
    chargeViewModel14()
    chargeViewModel15()
    // BillReceiptViewModel is created only on demand, since isEager is false like every other
    // entry.
    chargeViewModel16()
    chargeViewModel17()
    chargeViewModel18()
    // CharityReceiptViewModel has its own entry, apart from CharityViewModel (call 18) and
    // ReceiptViewModel (call 5). A request for one of these never yields either of the others.
    chargeViewModel19()
    chargeViewModel20()
    chargeViewModel21()
    // AvaarezViewModel follows the same pattern: a factory with one get() argument, bound to
    // ViewModel.
    chargeViewModel22()
    // NfcViewModel is built with no argument, like every view model here that exists in
    // this app. Creating it never depends on another definition being present.
    chargeViewModel23()
    chargeViewModel24()
    // This is GameViewModel, registered by call 25. The two ResultViewModel classes are spread
    // across calls 32 and 56, each as a separate key.
    chargeViewModel25()
    chargeViewModel26()
    // ReminderViewModel is registered and bound to androidx.lifecycle.ViewModel in exactly the same
    // way as the entries around it. It therefore counts among the definitions that a lookup by
    // ViewModel can match.
    chargeViewModel27()
    // CreditRegisterViewModel is call 28, registered well after ProfileViewModel (call 4) and
    // ProfileViewModel3 (call 6).
    chargeViewModel28()
    chargeViewModel29()
    // CreditLoginViewModel is call 30. The call numbers of the ResultViewModel classes do not follow
    // their name digits: 2 is at call 32, and the unnumbered one at 56.
    chargeViewModel30()
    chargeViewModel31()
    chargeViewModel32()
    // PaymentViewModel is built with no argument.
    chargeViewModel33()
    chargeViewModel34()
    // CreditStoreSelectedViewModel is a factory entry. Each request builds a fresh instance that
    // holds its own resolved argument.
    chargeViewModel35()
    chargeViewModel36()
    // CreditCashOutViewModel is separate from CashOutViewModel (call 11). Each keeps its own
    // builder and its own resolved argument.
    chargeViewModel37()
    // TransactionListViewModel resolves its one argument through get() at creation time, inside
    // the ModuleDefinition receiver.
    chargeViewModel38()
    chargeViewModel39()
    // SelectedIdViewModel and SetPlusViewModel (the next call) each take one resolved argument.
    chargeViewModel40()
    chargeViewModel41()
    chargeViewModel42()
    chargeViewModel43()
    // CalculatedFacilitiesViewModel follows the one-argument factory pattern, bound to ViewModel.
    chargeViewModel44()
    chargeViewModel45()
    // CodeViewModel gets a new instance on every lookup, because its kind is Kind.Factory.
    chargeViewModel46()
    chargeViewModel47()
    chargeViewModel48()
    // DestinationViewModel, like PaymentViewModel, is built with no argument.
    chargeViewModel49()
    // CardDataViewModel and CardViewModel (the previous call) are distinct keys, so neither
    // registration conflicts with the other.
    chargeViewModel50()
    // LoadingViewModel is built with no argument, so this entry never fails for lack of a
    // dependency.
    chargeViewModel51()
    // BehamrahViewModel is a factory with one get() argument, bound to ViewModel.
    chargeViewModel52()
    // DigitalProfileViewModel is separate from DigitalProfileFeeViewModel (call 57) and
    // DigitalProfileAuthenticationViewModel (call 58). A request for one never returns another.
    chargeViewModel53()
    // SwitchViewModel is built with no argument, so it needs nothing from the container.
    chargeViewModel54()
    // UidsPersonInfoViewModel is built with no argument.
    chargeViewModel55()
    // The unnumbered ResultViewModel is registered by call 56, after ResultViewModel2 (call 32).
    chargeViewModel56()
    chargeViewModel57()
    chargeViewModel58()
    // AccreditationViewModel is call 59, one before the last entry.
    chargeViewModel59()
    // This is the sixtieth and last registration, so the module ends up holding 60 definitions,
    // and every one of them is bound to androidx.lifecycle.ViewModel. A lookup by ViewModel alone
    // therefore matches all 60 entries rather than a single one.
    chargeViewModel60()
    // The view models below are built through their creator classes. The cast makes each lambda
    // return the concrete class, so Koin registers each definition under that class instead of
    // under ViewModel.
    viewModel { MainViewModelCreator(this)(it) as MainViewModel }
    viewModel { InternetChargeViewModelCreator(this)(it) as InternetChargeViewModel }
    viewModel { WalletTransferAccountViewModelCreator(this)(it) as WalletTransferAccountViewModel }
    viewModel { WalletMoneyTransferViewModelCreator(this)(it) as WalletMoneyTransferViewModel }
    viewModel { TaxiViewModelCreator(this)(it) as TaxiViewModel }
    viewModel { PreviousBillsViewModelCreator(this)(it) as PreviousBillsViewModel }
    viewModel { BillEstelaamViewModelCreator(this)(it) as BillEstelaamViewModel }
    viewModel { BillEstelaamWithIdViewModelCreator(this)(it) as BillEstelaamWithIdViewModel }
    viewModel { BillEstelaamResultViewModelCreator(this)(it) as BillEstelaamResultViewModel }
    viewModel { AnnualTollViewModelFactory(this)(it) as com.google.sgom2.AnnualTollViewModel }
    // Credit view models that have no numbered registration above
    viewModel { CreditForgetViewModelFactory(this)(it) as com.google.sgom2.ForgetViewModel }
    viewModel { CreditPasswordViewModelFactory(this)(it) as com.google.sgom2.PasswordViewModel }
    viewModel { CreditStoresViewModelFactory(this)(it) as com.google.sgom2.CreditStoresViewModel }
    viewModel { CreditStatementViewModelFactory(this)(it) as com.google.sgom2.CreditStatementViewModel }
    viewModel { CreditSignatureViewModelFactory(this)(it) as com.google.sgom2.CreditSignatureViewModel }
    // The other version's screens (the ui.main home and the screens it opens)
    viewModel { InvitationViewModelFactory(this)(it) as com.google.sgom2.InvitationViewModel }
    viewModel { VehicleViewModelFactory(this)(it) as com.google.sgom2.VehicleViewModel }
    viewModel { ir.velvarex.etc.ui.menu.message.MessageViewModel() }
    viewModel { com.google.sgom2.FavoriteMenuViewModel() }
    viewModel { com.google.sgom2.PointViewModel() }
    viewModel { com.google.sgom2.ReceiveViewModel() }
    viewModel { com.google.sgom2.EtcViewModel() }
    viewModel { com.google.sgom2.TollInquiryViewModel() }
    viewModel { ir.velvarex.etc.ui.etc.payment.PaymentViewModel() }
    viewModel { ir.velvarex.etc.ui.traffic.inquiry.TrafficInquiryViewModel() }
    viewModel { com.google.app.CardChargeViewModel() }
}
